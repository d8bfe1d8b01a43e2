/*
 * Creates the settings dialog from a prepared builder on the UI thread, then makes itself the
 * settings button's listener, so every tap shows that same dialog.
 */
package launcher;

import android.app.AlertDialog;
import android.view.View;

import com.atomantic.atomanticlauncher.R;

import ui.LauncherActivity;

/**
 * Run on the UI thread: creates the settings dialog, which the settings button then shows.
 */
public final class SettingsDialogRunnable implements Runnable, View.OnClickListener {

    public final AlertDialog.Builder builder;

    public final LauncherActivity context;

    public AlertDialog dialog;

    public SettingsDialogRunnable(AlertDialog.Builder builder, LauncherActivity activity) {
        this.builder = builder;
        this.context = activity;
    }

    @Override
    public final void run() {
        dialog = builder.create();
        // The listener is set only after the dialog is assigned, so a tap on the button reaches
        // onClick with the dialog already built.
        context.findViewById(R.id.settings).setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        dialog.show();
    }
}
