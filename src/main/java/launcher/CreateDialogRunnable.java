package launcher;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import kotlin.jvm.internal.Ref;

import ui.LauncherActivity;

/**
 * Run on the UI thread: builds the dialog around the inflated view and puts it in the holder, where
 * the listeners that share the holder read it.
 */
public final class CreateDialogRunnable implements Runnable {

    public final Ref.ObjectRef<Dialog> holder;

    public final LauncherActivity context;

    public final View view;

    public final int mode;

    public CreateDialogRunnable(Ref.ObjectRef<Dialog> holder, LauncherActivity activity, View view, int mode) {
        this.holder = holder;
        this.context = activity;
        this.view = view;
        this.mode = mode;
    }

    @Override
    public final void run() {
        holder.element = new AlertDialog.Builder(context).setView(view).create();
    }
}
