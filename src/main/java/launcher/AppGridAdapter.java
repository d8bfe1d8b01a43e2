/*
 * Feeds the app grid with one ImageView per launchable app, taking entries from the hidden or
 * visible list that AppList.showHidden selects and drawing each from its cached pixel data in
 * AppList.iconCache. getCount and getView read the same static list, so both must see the same
 * showHidden value and the same list contents while the grid lays out. Callers change those lists
 * and then call notifyDataSetChanged.
 */
package launcher;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.List;

import ui.LauncherActivity;

public final class AppGridAdapter extends BaseAdapter {

    public final LauncherActivity context;

    @Override
    public final Object getItem(int position) {
        // Items are not looked up as objects; getView reads AppList directly by position.
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0L;
    }

    @Override
    public final int getCount() {
        List<AppList.LaunchEntry> apps;
        if (AppList.showHidden) {
            apps = AppList.hiddenApps;
        } else {
            apps = AppList.visibleApps;
        }
        return apps.size();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup viewGroup) {
        ImageView imageView = (ImageView) convertView;
        // a view of another icon size is not reused
        if ((imageView == null) || (imageView.getWidth() != AppList.iconSize)) {
            imageView = new ImageView(this.context);
            int size = AppList.iconSize;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
            imageView.setBackgroundColor(Color.TRANSPARENT);
            // centres the icon in its cell
            params.gravity = Gravity.CENTER;
            imageView.setLayoutParams(params);
        }
        List<AppList.LaunchEntry> apps;
        if (AppList.showHidden) {
            apps = AppList.hiddenApps;
        } else {
            apps = AppList.visibleApps;
        }
        // The icon must already be in iconCache for this package. loadApps caches the icon before
        // it adds the entry to either list.
        AppList.IconData icon = AppList.iconCache.get(apps.get(position).packageName);
        // A new ARGB_8888 bitmap is built on each call from the stored int pixels, with the row
        // stride equal to the width. For example, a 48x48 icon copies 2304 ints.
        Bitmap bitmap = Bitmap.createBitmap(icon.width, icon.height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(icon.getPixels(), 0, icon.width, 0, 0, icon.width, icon.height);
        imageView.setImageBitmap(bitmap);
        return imageView;
    }

    public AppGridAdapter(LauncherActivity activity) {
        super();
        this.context = activity;
    }
}
