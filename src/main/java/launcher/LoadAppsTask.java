package launcher;

import android.content.pm.PackageManager;

import ui.LauncherActivity;

/**
 * Background task that loads the app lists with the shared package manager. It does not notify the
 * grid itself.
 */
public final class LoadAppsTask extends s2.e_2 implements r2.a_2 {

    public final LauncherActivity activity;

    @Override
    public final Object a() {
        PackageManager manager = AppList.packageManager;
        AppList.loadApps(manager, this.activity);
        return i2.e_2.a;
    }

    public LoadAppsTask(LauncherActivity activity) {
        super();
        this.activity = activity;
    }
}
