/*
 * Tests the settings dialog opened from the settings button. It covers the column and icon-size
 * buttons with their bounds and saved values, the two links switches and how a restart restores
 * them, and the info button that shows the about text and the memory figures. openSettings
 * installs one app and starts the launcher before each dialog. click idles the looper after each
 * tap, so the launcher's work lands before the next tap.
 */
package launcher;

import static launcher.LauncherTest.grid;
import static launcher.LauncherTest.save;
import static launcher.LauncherTest.saved;
import static launcher.StartLauncher.idle;
import static launcher.StartLauncher.install;
import static launcher.StartLauncher.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.atomantic.atomanticlauncher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import ui.LauncherActivity;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    LauncherActivity activity;

    Dialog openSettings() throws Exception {
        // the grid lays its columns out only when it shows an app
        install("org.example.clock", "Clock");
        activity = start();
        // The settings button shows the dialog that was built when the launcher started.
        activity.findViewById(R.id.settings).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    static void click(Dialog dialog, int button, int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            dialog.findViewById(button).performClick();
            idle();
        }
    }

    @Test
    public void moreOrLessColumnsAndLargerOrSmallerIconsAreSaved() throws Exception {
        Dialog dialog = openSettings();
        click(dialog, R.id.moreIcons, 1);
        // From the default of 4 columns, one more gives 5 and two fewer give 3, and each value is
        // saved under "settings".
        assertEquals(5, grid(activity).getNumColumns());
        assertEquals(5, saved("settings"));
        click(dialog, R.id.lessIcons, 2);
        assertEquals(3, grid(activity).getNumColumns());
        assertEquals(3, saved("settings"));
        click(dialog, R.id.largerIcons, 1);
        // Icon size moves in steps of 2: from 60, larger gives 62 and two smaller give 58, each
        // saved under "iconSize".
        assertEquals(62, AppList.iconSize);
        assertEquals(62, saved("iconSize"));
        click(dialog, R.id.smallerIcons, 2);
        assertEquals(58, grid(activity).getAdapter().getView(0, null, grid(activity)).getLayoutParams().width);
        assertEquals(58, saved("iconSize"));
    }

    @Test
    public void columnsStayWithin1To12AndIconsWithin40To70() throws Exception {
        save("settings", 12);
        save("iconSize", 70);
        Dialog dialog = openSettings();
        // At the upper bounds of 12 columns and size 70, more and larger change nothing.
        click(dialog, R.id.moreIcons, 1);
        click(dialog, R.id.largerIcons, 1);
        assertEquals(12, grid(activity).getNumColumns());
        assertEquals(70, AppList.iconSize);
        // Twelve fewer from 12 would reach 0 and sixteen smaller from 70 would reach 38, but the
        // values stop at 1 and 40.
        click(dialog, R.id.lessIcons, 12);
        click(dialog, R.id.smallerIcons, 16);
        assertEquals(1, grid(activity).getNumColumns());
        assertEquals(40, AppList.iconSize);
        assertEquals(1, saved("settings"));
        assertEquals(40, saved("iconSize"));
    }

    @Test
    public void linksSwitchesHideTheListAndBlackenItsFontAndAreKept() throws Exception {
        save("websites", new ArrayList<>(List.of("example.com")));
        Dialog dialog = openSettings();
        ListView list = activity.findViewById(R.id.listView);
        assertEquals(View.VISIBLE, list.getVisibility());
        ((CompoundButton) dialog.findViewById(R.id.linksToggle)).setChecked(false);
        assertEquals(View.GONE, list.getVisibility());
        ((CompoundButton) dialog.findViewById(R.id.linksFontIsBlack)).setChecked(true);
        // Rows built after the font switch get black text, since the adapter reads
        // LinkStore.linkColor for each row.
        assertEquals(Color.BLACK, ((TextView) list.getAdapter().getView(0, null, list)).getCurrentTextColor());
        assertEquals(false, saved("linksVisibility"));
        assertEquals(true, saved("linksFontIsBlack"));

        // A second openSettings restarts the launcher, which reads both saved choices: the list
        // stays hidden and the switches start in their saved states.
        dialog = openSettings();
        assertEquals(View.GONE, activity.findViewById(R.id.listView).getVisibility());
        assertFalse(((CompoundButton) dialog.findViewById(R.id.linksToggle)).isChecked());
        assertTrue(((CompoundButton) dialog.findViewById(R.id.linksFontIsBlack)).isChecked());
        ((CompoundButton) dialog.findViewById(R.id.linksFontIsBlack)).setChecked(false);
        assertEquals(Color.WHITE, LinkStore.INSTANCE.getLinkColor());
    }

    @Test
    public void infoButtonShowsTheAboutTextAndMemoryAndHidesThem() throws Exception {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 4L << 30;
        memory.availMem = 1L << 30;
        Dialog dialog = openSettings();
        // The memory info is set after start and before the info button reads it: with 4 GB total
        // and 1 GB available, 3 GB is used, shown as 3072 of 4096 MB and 75%.
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        View info = dialog.findViewById(R.id.info_container);
        // The info area starts hidden, and the button toggles it open and shut.
        assertEquals(View.GONE, info.getVisibility());
        dialog.findViewById(R.id.info_button).performClick();
        assertEquals(View.VISIBLE, info.getVisibility());
        assertTrue(((TextView) dialog.findViewById(R.id.out_info)).getText().toString().contains("Atomantic Launcher"));
        assertTrue(((TextView) dialog.findViewById(R.id.out_mem)).getText().toString().startsWith("system:used in MB\n 3072 of 4096 \n75%"));
        dialog.findViewById(R.id.info_button).performClick();
        assertEquals(View.GONE, info.getVisibility());
    }
}
