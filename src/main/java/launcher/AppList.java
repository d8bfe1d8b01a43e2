/*
 * Holds the launcher's shared app state in static fields and rebuilds it in loadApps. loadApps
 * queries every launcher activity, skips the launcher's own package, and sorts each launchable app
 * into visibleApps or hiddenApps by the visible flag stored per package in appLabels. Labels and
 * icon pixels are cached per package name in appLabels and iconCache, which are serializable and
 * are saved to the files appList and iconList. loadApps blocks until loaded is true, so whatever
 * fills the caches must set it first. loading stays true while the lists are built, which lets the
 * package receiver skip overlapping reloads.
 */
package launcher;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.BaseAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ui.LauncherActivity;
import util.Settings;

public final class AppList {

    /**
     * Keyed by package name. An entry's visible flag decides which list the app goes into, and
     * packages seen for the first time start visible.
     */
    public static HashMap<String, AppEntry> appLabels;

    /**
     * Edge length in pixels of each grid icon. It starts at 60, and the settings listeners move it
     * in steps of 2, raising it only while it is below 70 and lowering it only while it is above
     * 40.
     */
    public static int iconSize;

    /**
     * Per-package label and visibility. It is serializable so the whole appLabels map can be
     * written with ObjectOutputStream.
     */
    public static final class AppEntry implements Serializable {

        public CharSequence label;

        public boolean visible;

        public final boolean isVisible() {
            return visible;
        }

        public final void setLabel(CharSequence label) {
            this.label = label;
        }

        /**
         * This only ever sets the flag to true and is used for newly seen packages;
         * ToggleAppClickListener flips the field directly.
         */
        public final void setVisible() {
            visible = true;
        }
    }

    /**
     * Raw ARGB pixels of one icon, kept as an int array rather than a Bitmap so the map can be
     * serialized. The array holds width times height values in row order.
     */
    public static final class IconData implements Serializable {

        public int[] iconPixels;

        public int height;

        public int width;

        public final int[] getPixels() {
            return iconPixels;
        }

        public final void setHeight(int height) {
            this.height = height;
        }

        public final void setPixels(int[] pixels) {
            iconPixels = pixels;
        }

        public final void setWidth(int width) {
            this.width = width;
        }
    }

    /**
     * One launchable app: the package name is the key into appLabels and iconCache, and the intent
     * is started when its grid cell is tapped.
     */
    public static final class LaunchEntry {

        public Intent intent;

        public String packageName;

        public final Intent getIntent() {
            return intent;
        }

        public final void setIntent(Intent intent) {
            this.intent = intent;
        }

        public final void setPackageName(String packageName) {
            this.packageName = packageName;
        }
    }

    /**
     * Polled by loadApps, which waits until this is true before reading or writing the caches.
     */
    public static boolean loaded;

    /**
     * True from the start of loadApps until the new lists are published. PackageChangeReceiver
     * ignores broadcasts while it is set.
     */
    public static boolean loading;

    public static PackageManager packageManager;

    public static BroadcastReceiver packageReceiver;

    public static IntentFilter intentFilter;

    public static ArrayList<LaunchEntry> visibleApps;

    public static ArrayList<LaunchEntry> hiddenApps;

    /**
     * Selects the list that the grid adapter, its click and long-click listeners and the toggle
     * listener all index into.
     */
    public static boolean showHidden;

    public static BaseAdapter gridAdapter;

    public static HashMap<String, IconData> iconCache;

    public static IntentFilter getIntentFilter() {
        return intentFilter;
    }

    public static BaseAdapter getGridAdapter() {
        return gridAdapter;
    }

    public static void loadApps(PackageManager manager, LauncherActivity activity) {
        loading = true;
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> resolveInfos;
        // API 33 and later need the ResolveInfoFlags overload; both branches pass flags 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            resolveInfos = manager.queryIntentActivities(intent, PackageManager.ResolveInfoFlags.of(0L));
        } else {
            resolveInfos = manager.queryIntentActivities(intent, 0);
        }
        ArrayList<LaunchEntry> visible = new ArrayList<>();
        ArrayList<LaunchEntry> hidden = new ArrayList<>();
        int count = resolveInfos.size();
        boolean updateIcons;
        // When the stored lastUpdateDay differs from 5, it is overwritten with 5 and this pass
        // reloads every icon, not only the missing ones.
        if (5 != Settings.loadInt("lastUpdateDay", activity)) {
            Settings.saveInt(5, "lastUpdateDay", activity);
            updateIcons = true;
        } else {
            updateIcons = false;
        }
        // Busy-waits in 1 ms steps, so loadApps is run from worker threads through LoadAppsTask
        // and ReceiverLoadTask.
        while (!loaded) {
            Settings.pause(1L);
        }
        boolean iconsChanged = false;
        boolean labelsChanged = false;
        for (int index = 0; index < count; index++) {
            ResolveInfo info = resolveInfos.get(index);
            // the launcher itself is not listed
            if (!"com.atomantic.atomanticlauncher".equals(info.activityInfo.packageName)) {
                LaunchEntry entry = new LaunchEntry();
                entry.setIntent(manager.getLaunchIntentForPackage(info.activityInfo.packageName));
                // Packages without a launch intent are left out of both lists.
                if (entry.getIntent() != null) {
                    AppEntry appEntry = appLabels.get(info.activityInfo.packageName);
                    // On the first sighting of a package, its label is loaded, it starts visible,
                    // and the label map is marked for saving.
                    if (appEntry == null) {
                        appEntry = new AppEntry();
                        CharSequence label = info.loadLabel(manager);
                        appEntry.setLabel(label);
                        appEntry.setVisible();
                        appLabels.put(info.activityInfo.packageName, appEntry);
                        labelsChanged = true;
                    }
                    // An icon is loaded when it is missing or when the lastUpdateDay check above
                    // asked for a refresh.
                    if (iconCache.get(info.activityInfo.packageName) == null || updateIcons) {
                        IconData iconData = new IconData();
                        Drawable drawable = info.loadIcon(manager);
                        // Without a drawable, the app is skipped for this pass and added to
                        // neither list.
                        if (drawable == null) {
                            iconsChanged = true;
                            continue;
                        }
                        Bitmap bitmap = Settings.toBitmap(drawable);
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        // Pixels are read row by row, with the stride equal to the width, into a
                        // new array of width times height ints.
                        iconData.setPixels(new int[width * height]);
                        iconData.setWidth(width);
                        iconData.setHeight(height);
                        bitmap.getPixels(iconData.getPixels(), 0, width, 0, 0, width, height);
                        iconCache.put(info.activityInfo.packageName, iconData);
                        iconsChanged = true;
                    }
                    entry.setPackageName(info.activityInfo.packageName);
                    if (appEntry.isVisible()) {
                        visible.add(entry);
                    } else {
                        hidden.add(entry);
                    }
                }
            }
        }
        // The new lists replace the old ones only here, so readers keep the previous lists until
        // then rather than seeing partly built ones. The grid still needs notifyDataSetChanged to
        // redraw.
        visibleApps = visible;
        hiddenApps = hidden;
        loading = false;
        Settings.pause(250L);
        // Each cache is written only if this pass added or replaced an entry in it.
        if (labelsChanged) {
            Settings.saveObject(activity, AppList.appLabels, "appList");
        }
        if (iconsChanged) {
            Settings.saveObject(activity, AppList.iconCache, "iconList");
        }
    }

    static {
        // Empty maps exist from class load, so lookups in loadApps work before anything else has
        // filled them.
        AppList.appLabels = new HashMap<String, AppEntry>(0);
        AppList.iconCache = new HashMap<String, IconData>(0);
        iconSize = 60;
    }
}
