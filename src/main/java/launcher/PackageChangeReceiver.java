/*
 * For each broadcast it receives, starts ReceiverLoadTask on a new thread, which rebuilds the app
 * lists and redraws the grid. It does nothing while AppList.loading shows that a load is in
 * progress.
 */
package launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ui.LauncherActivity;

public final class PackageChangeReceiver extends BroadcastReceiver {

    public final LauncherActivity activity;

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (!AppList.loading) {
            ReceiverLoadTask task = new ReceiverLoadTask(this.activity);
            new Thread(task::invoke).start();
        }
    }

    public PackageChangeReceiver(LauncherActivity activity) {
        super();
        this.activity = activity;
    }
}
