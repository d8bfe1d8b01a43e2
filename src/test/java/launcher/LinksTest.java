/*
 * Tests the links list through its buttons and dialogs: adding links by the button or the Done
 * key, opening them, deleting them after a yes/no question, and moving between the four pages. The
 * page number and page contents are saved and reread at start. Helpers type a link into the
 * new-link dialog, tap a row and return the data of the intent it started, and register a browser
 * activity for http and https.
 */
package launcher;

import static launcher.LauncherTest.save;
import static launcher.LauncherTest.saved;
import static launcher.StartLauncher.idle;
import static launcher.StartLauncher.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;

import com.atomantic.atomanticlauncher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;
import java.util.List;

import ui.LauncherActivity;
import views.InputText;

@RunWith(RobolectricTestRunner.class)
public class LinksTest {

    static ArrayList<String> links(String... links) {
        // Wraps the links in an ArrayList, the mutable list type a page is held as.
        return new ArrayList<>(List.of(links));
    }

    /**
     * Opens the new-link dialog and types the link in.
     */
    static AlertDialog typeLink(LauncherActivity activity, String link) {
        activity.findViewById(R.id.newWebLink).performClick();
        // The newest alert dialog is the new-link dialog that the button just opened.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((InputText) dialog.findViewById(R.id.shortcut_url)).setText(link);
        return dialog;
    }

    static String open(LauncherActivity activity, int position) {
        ListView list = activity.findViewById(R.id.listView);
        list.performItemClick(null, position, 0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        // Null means the tapped link started no activity.
        return started == null ? null : started.getDataString();
    }

    static void installBrowser() {
        ShadowPackageManager packageManager =
                shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.View");
        // Registers an activity that handles VIEW for http and https, so a link intent can resolve
        // to it; without it, a tapped link starts nothing.
        packageManager.addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        filter.addDataScheme("https");
        packageManager.addIntentFilterForActivity(browser, filter);
    }

    @Test
    public void addButtonAndDoneKeyAddALinkToThePageShownAndSaveIt() throws Exception {
        LauncherActivity activity = start();
        typeLink(activity, "example.com").findViewById(R.id.buttonAdd).performClick();
        ((InputText) typeLink(activity, "example.org").findViewById(R.id.shortcut_url))
                .onEditorAction(EditorInfo.IME_ACTION_DONE);
        // an empty field stores nothing
        typeLink(activity, "").findViewById(R.id.buttonAdd).performClick();
        // Both the button and the Done key added their text to page 0, which is saved under
        // "websites".
        assertEquals(links("example.com", "example.org"), LinkStore.activeLinkList);
        assertEquals(links("example.com", "example.org"), saved("websites"));
        assertEquals(2, ((ListView) activity.findViewById(R.id.listView)).getAdapter().getCount());

        // Next moves to page 1, so a link added there lands in "websites1" alone.
        activity.findViewById(R.id.nextPage).performClick();
        typeLink(activity, "example.net").findViewById(R.id.buttonAdd).performClick();
        assertEquals(links("example.net"), saved("websites1"));
    }

    @Test
    public void tapOnALinkOpensIt() throws Exception {
        save("websites", links("https://example.com/news"));
        installBrowser();
        assertEquals("https://example.com/news", open(start(), 0));
    }

    @Test
    public void aLinkWithNoSchemeOpensAsHttp() throws Exception {
        save("websites", links("example.com", "http://example.org"));
        installBrowser();
        LauncherActivity activity = start();
        assertEquals("http://example.com", open(activity, 0));
        assertEquals("http://example.org", open(activity, 1));
    }

    @Test
    public void aLinkThatNothingOpensIsIgnored() throws Exception {
        save("websites", links("https://example.com"));
        // With no browser registered, the tap starts nothing and the test sees no failure.
        assertNull(open(start(), 0));
    }

    @Test
    public void longPressOnALinkAsksYesDeletesAndSavesNoKeepsIt() throws Exception {
        save("websites", links("example.com", "example.org"));
        LauncherActivity activity = start();
        ListView list = activity.findViewById(R.id.listView);
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        // The negative button leaves the list as it was; idle lets the dialog's click work run
        // before the check.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(links("example.com", "example.org"), LinkStore.activeLinkList);

        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        // The positive button removes the pressed row, saves the page and lowers the adapter's
        // count.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(links("example.org"), LinkStore.activeLinkList);
        assertEquals(links("example.org"), saved("websites"));
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void nextShowsTheNextPageWhichIsShownAtTheNextStart() throws Exception {
        save("websites1", links("example.net"));
        LauncherActivity activity = start();
        activity.findViewById(R.id.nextPage).performClick();
        assertEquals(links("example.net"), LinkStore.activeLinkList);
        // Moving pages saves the page number under "listPage", so the next start opens on page 1
        // with its links.
        assertEquals(1, saved("listPage"));

        start();
        assertEquals(1, LinkStore.listPage);
        assertEquals(links("example.net"), LinkStore.activeLinkList);
    }

    @Test
    public void previousAndNextWrapAroundTheFourPages() throws Exception {
        save("websites3", links("example.org"));
        LauncherActivity activity = start();
        // Previous from page 0 wraps to page 3, and next from page 3 wraps back to 0.
        activity.findViewById(R.id.prevPage).performClick();
        // a pause between clicks, as a user's, lets the first page's save finish before the next
        idle();
        assertEquals(3, LinkStore.listPage);
        assertEquals(links("example.org"), LinkStore.activeLinkList);
        activity.findViewById(R.id.nextPage).performClick();
        assertEquals(0, LinkStore.listPage);
        assertEquals(0, saved("listPage"));
    }
}
