/*
 * Dispatches several unrelated button actions by mode, casting target to whatever that mode needs.
 * Mode 0 opens the new-link dialog, 1 removes a grid column, 2 shrinks the icons, and any other
 * mode calls retry on a RetryTask. Because of the casts, the mode and target given to the
 * constructor must match, or onClick throws ClassCastException.
 */
package launcher;

import android.app.AlertDialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.GridView;

import com.atomantic.atomanticlauncher.R;

import dialogs.DialogHelper;
import tasks.RetryTask;
import ui.LauncherActivity;
import util.Settings;
import views.InputText;

public final class MenuClickListener implements View.OnClickListener {

    public final int mode;

    public final Object target;

    public MenuClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
        case 0:
            {
                // dialog for adding a new link
                LauncherActivity activity = (LauncherActivity) target;
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                View dialogView = DialogHelper.inflate(R.layout.dialog_new_link, activity);
                builder.setView(dialogView);
                AlertDialog dialog = builder.create();
                InputText input = dialogView.findViewById(R.id.shortcut_url);
                Button button = dialogView.findViewById(R.id.buttonAdd);
                // The keyboard's done key reaches ImeDoneListener and presses the add button.
                input.setImeOptions(EditorInfo.IME_ACTION_DONE);
                input.setOnEditorActionListener(new ImeDoneListener(button));
                dialog.show();
                // LinkInputTask runs on its own thread once the dialog is shown, while the add
                // button is handled by ClickAction with mode 1.
                LinkInputTask task = new LinkInputTask(dialog, activity, input);
                new Thread(task::invoke).start();
                button.setOnClickListener(new ClickAction(dialog, input, activity, 1));
                break;
            }
        case 1:
            {
                // one grid column less, down to 1
                LauncherActivity activity = (LauncherActivity) target;
                int columns = Settings.columnCount;
                // At 1 column nothing changes. Otherwise the count drops by one, is applied to the
                // grid and is saved under the key settings; for example, 4 becomes 3.
                if (columns > 1) {
                    columns--;
                    Settings.columnCount = columns;
                    ((GridView) activity.findViewById(R.id.gridView)).setNumColumns(Settings.columnCount);
                    Settings.saveInt(Settings.columnCount, "settings", activity);
                }
                break;
            }
        case 2:
            {
                // smaller icons, down to 40
                LauncherActivity activity = (LauncherActivity) target;
                int size = AppList.iconSize;
                // The size steps down by 2 only while it is above 40, so 42 becomes 40 and 40
                // stays. notifyDataSetChanged makes getView rebuild each cell at the new size.
                if (size > 40) {
                    size -= 2;
                    AppList.iconSize = size;
                    AppList.getGridAdapter().notifyDataSetChanged();
                    Settings.saveInt(AppList.iconSize, "iconSize", activity);
                }
                break;
            }
        default:
            ((RetryTask) target).retry();
            break;
        }
    }
}
