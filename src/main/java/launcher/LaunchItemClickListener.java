/*
 * Handles taps in two lists, chosen by mode. Mode 0 starts the tapped app's launch intent from the
 * list that AppList.showHidden selects. Any other mode opens the tapped link from
 * LinkStore.activeLinkList through a view intent.
 */
package launcher;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import ui.LauncherActivity;

public final class LaunchItemClickListener implements AdapterView.OnItemClickListener {

    public final int mode;

    public final LauncherActivity context;

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (mode) {
        case 0:
            {
                try {
                    List<AppList.LaunchEntry> apps;
                    if (AppList.showHidden) {
                        apps = AppList.hiddenApps;
                    } else {
                        apps = AppList.visibleApps;
                    }
                    context.startActivity(apps.get(position).intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        default:
            {
                List<String> links = LinkStore.activeLinkList;
                String link = links.get(position);
                // links without a scheme are opened as http
                String url = !link.startsWith("http://") && !link.startsWith("https://")
                        ? "http://" + link : link;
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                // The intent is started only if some activity can handle the URL; otherwise the
                // tap does nothing.
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(intent);
                }
                break;
            }
        }
    }

    public LaunchItemClickListener(int mode, LauncherActivity activity) {
        this.mode = mode;
        this.context = activity;
    }
}
