/*
 * Holds shared test helpers and tests the app grid with two apps installed. It checks the columns,
 * icon size and labels read from saved files, that tapping an icon launches its app, that back
 * flips between visible and hidden apps, and that a package-added broadcast reloads the grid. save
 * writes a value the way Settings.load reads it, and saved waits for the launcher's worker threads
 * before reading a value back.
 */
package launcher;

import static launcher.StartLauncher.idle;
import static launcher.StartLauncher.install;
import static launcher.StartLauncher.start;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.GridView;
import android.widget.ImageView;

import com.atomantic.atomanticlauncher.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;
import java.util.Map;

import ui.LauncherActivity;
import util.Settings;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    /**
     * Saves a value as the launcher does, before it starts.
     */
    static void save(String name, Object value) throws Exception {
        // Uses the same files directory and Java serialization as Settings.load, so a value
        // written here is what the launcher reads at start.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (ObjectOutputStream stream = new ObjectOutputStream(new FileOutputStream(file))) {
            stream.writeObject(value);
        }
    }

    /**
     * What the launcher saved under the name, once its tasks and then its save threads are done.
     */
    static Object saved(String name) throws InterruptedException {
        // the tasks' threads, found by the launcher's code that they run, start the save threads
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            // First joins every other thread whose stack is in launcher code, which are the task
            // threads; only once they end are all the save threads they start in existence.
            if (thread.getKey() != Thread.currentThread() && Arrays.stream(thread.getValue())
                    .anyMatch(frame -> frame.getClassName().startsWith("launcher."))) {
                thread.getKey().join();
            }
        }
        // Then joins each SaveObjectThread, so its file is fully written before load reads it.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof SaveObjectThread) {
                thread.join();
            }
        }
        // A null default makes a missing file come back as null.
        return Settings.load(RuntimeEnvironment.getApplication(), null, name);
    }

    static GridView grid(LauncherActivity activity) {
        return activity.findViewById(R.id.gridView);
    }

    static String label(int position) {
        // The label is looked up in appLabels by the package of the visible app at that position.
        return AppList.appLabels.get(AppList.visibleApps.get(position).packageName).label.toString();
    }

    @Before
    public void installApps() {
        install("org.example.clock", "Clock");
        install("org.example.mail", "Mail");
    }

    @Test
    public void opensOnTheInstalledAppsAtTheSavedColumnsAndIconSizeAndReusesTheirLabels() throws Exception {
        save("settings", 3);
        save("iconSize", 50);
        GridView grid = grid(start());
        // the launcher's own LAUNCHER activity is not listed
        assertEquals(2, grid.getAdapter().getCount());
        // A saved "settings" of 3 sets the grid's columns, and an "iconSize" of 50 sets the width
        // of each icon view.
        assertEquals(3, grid.getNumColumns());
        assertEquals(50, ((ImageView) grid.getAdapter().getView(0, null, grid)).getLayoutParams().width);
        assertEquals("Clock", label(0));
        Map<String, AppList.AppEntry> labels = (Map<String, AppList.AppEntry>) saved("appList");
        // The launcher saves the labels it got from the package manager under "appList", and one
        // entry for each app under "iconList".
        assertEquals("Mail", labels.get("org.example.mail").label.toString());
        assertEquals(2, ((Map<?, ?>) saved("iconList")).size());

        // the next start takes the saved label, not the package manager's
        labels.get("org.example.clock").label = "My clock";
        save("appList", labels);
        start();
        assertEquals("My clock", label(0));
    }

    @Test
    public void tapOnAnIconStartsThatApp() throws Exception {
        LauncherActivity activity = start();
        grid(activity).performItemClick(null, 1, 0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("org.example.mail", started.getComponent().getPackageName());
    }

    @Test
    public void backSwitchesBetweenTheVisibleAndTheHiddenApps() throws Exception {
        LauncherActivity activity = start();
        activity.onBackPressed();
        // With no app hidden, the hidden page is empty; a second back returns to both visible
        // apps.
        assertEquals(0, grid(activity).getAdapter().getCount());
        activity.onBackPressed();
        assertEquals(2, grid(activity).getAdapter().getCount());
    }

    @Test
    public void installingAPackageReloadsTheGrid() throws Exception {
        LauncherActivity activity = start();
        install("org.example.notes", "Notes");
        activity.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:org.example.notes")));
        // The reload can finish after the broadcast call returns, so the test idles the looper up
        // to 100 times until a third entry shows, then checks for it.
        for (int i = 0; i < 100 && grid(activity).getAdapter().getCount() < 3; i++) {
            idle();
        }
        assertEquals(3, grid(activity).getAdapter().getCount());
    }
}
