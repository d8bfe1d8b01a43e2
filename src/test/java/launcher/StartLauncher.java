package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowPackageManager;

import java.time.Duration;
import java.util.HashMap;

import ui.LauncherActivity;
import util.Settings;

/**
 * Starts the launcher under Robolectric, its host here: installs three launchable apps, builds
 * LauncherActivity, runs the main looper until the setup thread is done and prints the labels of
 * the apps in the grid. Run: mvn -q test -Dtest=StartLauncher
 */
@RunWith(RobolectricTestRunner.class)
public class StartLauncher {

    /**
     * Installs a package with one launchable activity.
     */
    public static void install(String packageName, String label) {
        ShadowPackageManager packageManager =
                shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName component = new ComponentName(packageName, packageName + ".Main");
        packageManager.addActivityIfNotPresent(component).nonLocalizedLabel = label;
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packageManager.addIntentFilterForActivity(component, filter);
    }

    private static ActivityController<LauncherActivity> running;

    /**
     * Starts the launcher as a new process would, and returns once its setup is done.
     */
    public static LauncherActivity start() throws InterruptedException {
        // a launcher started earlier in the same test ends with its process
        if (running != null && running.get().getApplication() == RuntimeEnvironment.getApplication()) {
            running.pause().stop().destroy();
        }
        AppList.loaded = false;
        AppList.loading = false;
        AppList.showHidden = false;
        AppList.appLabels = new HashMap<>();
        AppList.iconCache = new HashMap<>();
        AppList.iconSize = 60;
        Settings.ready = false;
        Settings.columnCount = 4;
        ShadowApplication application = shadowOf(RuntimeEnvironment.getApplication());
        int before = application.getRegisteredReceivers().size();
        running = Robolectric.buildActivity(LauncherActivity.class).setup();
        // the setup thread registers the package receiver last
        for (int i = 0; i < 1000 && application.getRegisteredReceivers().size() == before; i++) {
            idle();
        }
        idle();
        return running.get();
    }

    /**
     * Lets time pass on the launcher's threads and its main looper, which then runs what they posted
     * and draws the next frames.
     */
    public static void idle() throws InterruptedException {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void startLauncher() throws InterruptedException {
        install("org.example.clock", "Clock");
        install("org.example.mail", "Mail");
        install("org.example.notes", "Notes");
        start();
        for (AppList.LaunchEntry app : AppList.visibleApps) {
            System.out.println(AppList.appLabels.get(app.packageName).label);
        }
    }
}
