/*
 * Moves LinkStore.listPage back by one within the pages in links and reloads the link list for the
 * new page.
 */
package launcher;

import android.view.View;

import java.util.List;

import ui.LauncherActivity;

public final class PreviousLinkClickListener implements View.OnClickListener {

    public final List links;

    public final LauncherActivity context;

    public PreviousLinkClickListener(List links, LauncherActivity activity) {
        this.links = links;
        this.context = activity;
    }

    @Override
    public final void onClick(View view) {
        // the first page wraps around to the last
        int page = LinkStore.listPage;
        // With 3 pages, page 0 is first set to 3 and becomes 2 after the decrement.
        if (page == 0) {
            page = links.size();
        }
        page--;
        LinkStore.listPage = page;
        LinkStore.INSTANCE.loadPage(LinkStore.linksAdapter(), links, context);
    }
}
