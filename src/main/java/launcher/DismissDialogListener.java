/*
 * Closes the dialog it is attached to; it serves as the no button of the delete dialog.
 */
package launcher;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
