/*
 * A long press on a link opens a yes/no delete dialog. Yes passes the pressed position to
 * ConfirmDeleteListener, and no just closes the dialog.
 */
package launcher;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.atomantic.atomanticlauncher.R;

import ui.LauncherActivity;

public final class DeleteLinkLongClickListener implements AdapterView.OnItemLongClickListener {

    public final LauncherActivity context;

    public DeleteLinkLongClickListener(LauncherActivity activity) {
        this.context = activity;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.delete);
        builder.setPositiveButton(R.string.yes, new ConfirmDeleteListener(position, context));
        builder.setNegativeButton("no", new DismissDialogListener());
        builder.create().show();
        // Returning true consumes the long press, so no item click follows it.
        return true;
    }
}
