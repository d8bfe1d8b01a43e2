package launcher;

import android.view.View;

import java.util.List;

import ui.LauncherActivity;

/**
 * Shows the next link page, treating links.size() as the page count.
 */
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
        Links.page = Links.page == links.size() - 1 ? 0 : Links.page + 1;
        Links.INSTANCE.loadPage(Links.getAdapter(), links, context);
    }
}
