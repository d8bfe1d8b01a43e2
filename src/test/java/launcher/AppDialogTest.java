/*
 * Tests the dialog that a long press on an app icon opens, with two apps installed before each
 * start. It checks the app's label and the uninstall button. It also checks the hide/show button,
 * which moves an app between the visible and hidden grids and saves that choice under "appList",
 * so the choice survives a restart.
 */
package launcher;

import static launcher.LauncherTest.grid;
import static launcher.LauncherTest.saved;
import static launcher.StartLauncher.install;
import static launcher.StartLauncher.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.GridView;

import com.atomantic.atomanticlauncher.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import ui.LauncherActivity;

@RunWith(RobolectricTestRunner.class)
public class AppDialogTest {

    LauncherActivity activity;

    @Before
    public void startWithTwoApps() throws Exception {
        install("org.example.clock", "Clock");
        install("org.example.mail", "Mail");
        activity = start();
    }

    /**
     * Calls the grid's long-click listener with no row view, then takes the newest dialog, which
     * is the one that listener showed.
     */
    Dialog longPress(int position) {
        GridView grid = grid(activity);
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, position, 0);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void longPressShowsTheAppsLabelAndUninstallAsksToDeleteIt() {
        // Position 1 is Mail, as the grid shows Clock at 0 and Mail at 1.
        Dialog dialog = longPress(1);
        assertTrue(dialog.isShowing());
        assertEquals("Mail", ((Button) dialog.findViewById(R.id.selectedAppName)).getText().toString());
        dialog.findViewById(R.id.uninstall).performClick();
        assertFalse(dialog.isShowing());
        // Uninstall closes the dialog and starts an ACTION_DELETE intent whose data is "package:"
        // followed by the package name.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, intent.getAction());
        assertEquals("package:org.example.mail", intent.getDataString());
    }

    @Test
    public void hideShowMovesTheAppToTheOtherPageAndKeepsItThere() throws Exception {
        longPress(0).findViewById(R.id.hideShow).performClick();
        assertEquals(1, grid(activity).getAdapter().getCount());
        assertEquals("org.example.clock", AppList.hiddenApps.get(0).packageName);
        Map<String, AppList.AppEntry> labels = (Map<String, AppList.AppEntry>) saved("appList");
        assertFalse(labels.get("org.example.clock").visible);

        // A fresh start reads the saved hidden flag, so Clock is still hidden, and back switches
        // the grid to the hidden page, where Clock is the one entry.
        activity = start();
        activity.onBackPressed();
        assertEquals(1, grid(activity).getAdapter().getCount());
        assertEquals("org.example.clock", AppList.hiddenApps.get(0).packageName);
        // and back on the visible page from the hidden one
        longPress(0).findViewById(R.id.hideShow).performClick();
        assertEquals(0, grid(activity).getAdapter().getCount());
        assertEquals(2, AppList.visibleApps.size());
    }
}
