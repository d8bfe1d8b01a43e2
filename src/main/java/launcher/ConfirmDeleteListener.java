package launcher;

import android.content.DialogInterface;

import dialogs.DialogHelper;
import ui.LauncherActivity;

/**
 * Deletes the link at the stored position on the active page and saves that page.
 */
public final class ConfirmDeleteListener implements DialogInterface.OnClickListener {

    public final int position;

    public final LauncherActivity context;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The position was taken when the dialog opened, so the list must not have changed since.
        LinkStore.activeLinkList.remove(position);
        DialogHelper.setLinks(LinkStore.activeLinkList, context);
        LinkStore.linksAdapter().notifyDataSetChanged();
        // every page but the first has its own file
        String fileName = "websites";
        if (LinkStore.listPage != 0) {
            // Page 2 is saved as "websites2", while page 0 uses plain "websites".
            fileName = "websites" + LinkStore.listPage;
        }
        // The file name comes from LinkStore.listPage at the moment of the click.
        new SaveObjectThread(context, LinkStore.activeLinkList, fileName).start();
    }

    public ConfirmDeleteListener(int position, LauncherActivity activity) {
        this.position = position;
        this.context = activity;
    }
}
