/*
 * Handles the enlarge buttons: mode 0 adds a grid column, and any other mode enlarges the icons,
 * each saving the new value. These mirror the shrinking cases of MenuClickListener and use the
 * same keys, settings and iconSize.
 */
package launcher;

import android.view.View;
import android.widget.GridView;

import com.atomantic.atomanticlauncher.R;

import ui.LauncherActivity;
import util.Settings;

public final class SettingsClickListener implements View.OnClickListener {

    public final int mode;

    public final LauncherActivity context;

    @Override
    public final void onClick(View view) {
        switch (mode) {
        case 0:
            {
                // one more grid column, up to 12
                int columns = Settings.columnCount;
                // At 12 columns nothing changes; for example, 11 becomes 12 and 12 stays.
                if (columns < 12) {
                    columns++;
                    Settings.columnCount = columns;
                    ((GridView) context.findViewById(R.id.gridView)).setNumColumns(Settings.columnCount);
                    Settings.saveInt(Settings.columnCount, "settings", context);
                }
                break;
            }
        default:
            {
                // larger icons, up to 70
                int size = AppList.iconSize;
                // The size steps up by 2 only while it is below 70, so 68 becomes 70, while 69
                // would become 71.
                if (size < 70) {
                    size += 2;
                    AppList.iconSize = size;
                    AppList.getGridAdapter().notifyDataSetChanged();
                    Settings.saveInt(AppList.iconSize, "iconSize", context);
                }
                break;
            }
        }
    }

    public SettingsClickListener(int mode, LauncherActivity activity) {
        this.mode = mode;
        this.context = activity;
    }
}
