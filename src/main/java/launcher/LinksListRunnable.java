package launcher;

import android.view.View;
import android.widget.ListView;

import ui.LauncherActivity;
import util.Settings;

/**
 * Run on the UI thread: gives the links list its adapter and shows or hides it.
 */
public final class LinksListRunnable implements Runnable {

    public final int mode;

    public final LauncherActivity context;

    public final ListView listView;

    public LinksListRunnable(int mode, LauncherActivity activity, ListView listView) {
        this.mode = mode;
        this.context = activity;
        this.listView = listView;
    }

    @Override
    public final void run() {
        listView.setAdapter(LinkStore.linksAdapter());
        listView.setVisibility(Settings.linksVisible ? View.VISIBLE : View.GONE);
    }
}
