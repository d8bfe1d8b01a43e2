package launcher;

import android.app.AlertDialog;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ui.LauncherActivity;
import util.Settings;
import views.InputText;

/**
 * Once the new-link dialog is up, puts the cursor in its field and shows the keyboard, on the UI
 * thread.
 */
public final class LinkInputTask implements Function0<Unit> {

    public final AlertDialog dialog;

    public final LauncherActivity activity;

    public final InputText input;

    @Override
    public final Unit invoke() {
        // the same pause as the setup's, for the dialog's window to take focus
        Settings.pause(250L);
        activity.runOnUiThread(() -> {
            input.requestFocus();
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
        });
        return Unit.INSTANCE;
    }

    public LinkInputTask(AlertDialog dialog, LauncherActivity activity, InputText input) {
        super();
        this.dialog = dialog;
        this.activity = activity;
        this.input = input;
    }
}
