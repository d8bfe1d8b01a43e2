package launcher;

import android.content.DialogInterface;

import java.util.List;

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
        List<String> links = LinkStore.activeLinkList;
        // The position was taken when the dialog opened, so the list must not have changed since.
        links.remove(position);
        LinkStore.linksAdapter();
        List<String> updated = LinkStore.activeLinkList;
        DialogHelper.setLinks(updated, context);
        LinkStore.linksAdapter().notifyDataSetChanged();
        List<String> current = LinkStore.activeLinkList;
        // every page but the first has its own file
        int page = LinkStore.listPage;
        String fileName = "websites";
        if (page != 0) {
            // Page 2 is saved as "websites2", while page 0 uses plain "websites".
            fileName = "websites" + LinkStore.listPage;
        }
        // The file name comes from LinkStore.listPage at the moment of the click.
        new SaveObjectThread(context, current, fileName).start();
    }

    public ConfirmDeleteListener(int position, LauncherActivity activity) {
        this.position = position;
        this.context = activity;
    }
}
