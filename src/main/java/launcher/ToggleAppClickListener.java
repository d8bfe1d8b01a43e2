/*
 * Moves the app chosen by the long press from the shown list to the other one and flips its
 * visible flag in appLabels. It then redraws the grid and saves appLabels to appList on a
 * background thread. It reads the position that HiddenItemLongClickListener wrote into
 * selectedIndex[0], so that listener must have run first.
 */
package launcher;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.internal.Ref;

import ui.LauncherActivity;

public final class ToggleAppClickListener implements View.OnClickListener {

    public final Ref.ObjectRef<Dialog> dialog;

    public final int[] selectedIndex;

    public final LauncherActivity context;

    @Override
    public final void onClick(View view) {
        Dialog shown = dialog.element;
        if (shown != null) {
            shown.dismiss();
        }
        // move the selected app to the other list
        AppList.LaunchEntry entry;
        if (AppList.showHidden) {
            entry = AppList.hiddenApps.get(selectedIndex[0]);
            AppList.visibleApps.add(entry);
            // remove gets an int, so it removes by position. The entry has already been appended
            // to the other list.
            AppList.hiddenApps.remove(selectedIndex[0]);
        } else {
            entry = AppList.visibleApps.get(selectedIndex[0]);
            AppList.hiddenApps.add(entry);
            AppList.visibleApps.remove(selectedIndex[0]);
        }
        AppList.AppEntry appEntry = AppList.appLabels.get(entry.packageName);
        if (appEntry != null) {
            appEntry.visible = !appEntry.visible;
        }
        AppList.getGridAdapter().notifyDataSetChanged();
        new SaveObjectThread(context, AppList.appLabels, "appList").start();
    }

    public ToggleAppClickListener(Ref.ObjectRef<Dialog> dialog, int[] selectedIndex, LauncherActivity activity) {
        this.dialog = dialog;
        this.selectedIndex = selectedIndex;
        this.context = activity;
    }
}
