package launcher;

import android.app.Activity;
import android.widget.GridView;

import util.Settings;

/**
 * Work that the launcher's tasks post to the UI thread. Mode 3 gives the grid view its adapter and
 * column count; any other mode reports that the activity is fully drawn.
 */
public final class UiUpdateRunnable implements Runnable {

    public final int mode;

    public final Object target;

    public UiUpdateRunnable(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (mode) {
        case 3:
            {
                GridView gridView = (GridView) target;
                gridView.setAdapter(AppList.getGridAdapter());
                gridView.setNumColumns(Settings.columnCount);
                break;
            }
        default:
            ((Activity) target).reportFullyDrawn();
            break;
        }
    }
}
