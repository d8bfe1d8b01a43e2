package launcher;

import android.content.pm.PackageManager;

import ui.LauncherActivity;

/**
 * Reloads after a package change, then refreshes the grid on the UI thread, where adapters must be
 * notified.
 */
public final class ReceiverLoadTask extends s2.e_2 implements r2.a_2 {

    public final LauncherActivity activity;

    @Override
    public final Object a() {
        PackageManager manager = AppList.packageManager;
        AppList.loadApps(manager, this.activity);
        this.activity.runOnUiThread(new NotifyAdapterRunnable());
        return i2.e_2.a;
    }

    public ReceiverLoadTask(LauncherActivity activity) {
        super();
        this.activity = activity;
    }
}
