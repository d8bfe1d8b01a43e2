/*
 * Advances LinkStore.listPage by one within the pages in links and reloads the link list for the
 * new page. With 3 pages, page 2 goes back to 0.
 */
package launcher;

import android.view.View;

import java.util.List;

import ui.LauncherActivity;

public final class NextLinkClickListener implements View.OnClickListener {

    public final List links;

    public final LauncherActivity context;

    public NextLinkClickListener(List links, LauncherActivity activity) {
        this.links = links;
        this.context = activity;
    }

    @Override
    public final void onClick(View view) {
        // the last page wraps around to the first
        LinkStore.listPage = LinkStore.listPage == links.size() - 1 ? 0 : LinkStore.listPage + 1;
        LinkStore.INSTANCE.loadPage(LinkStore.linksAdapter(), links, context);
    }
}
