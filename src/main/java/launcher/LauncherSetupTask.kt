/*
 * Sets up the launcher screen in one pass. It starts app loading, restores cached labels, icons
 * and grid sizes, then busy-waits until loading is false and Settings.ready is true before handing
 * grid work to the UI thread. It then wires listeners for the grid, the long-press dialog, the
 * four link pages and the settings dialog, posting view work through runOnUiThread with short
 * sleeps in between. It registers a package-change receiver last. The long-press dialog's Ref and
 * the one-element holders for the chosen package and index are shared by the long-click listener
 * and both dialog buttons.
 */
package launcher

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.GridView
import android.widget.ListView
import com.atomantic.atomanticlauncher.R
import com.google.android.material.switchmaterial.SwitchMaterial
import dialogs.DialogHelper
import kotlin.concurrent.thread
import kotlin.jvm.internal.Ref
import launcher.AppList.*
import util.Settings
import ui.LauncherActivity
import views.ImgBtn
import views.OutputText

/**
 * invoke() blocks in sleep loops and routes view work through runOnUiThread, so it is meant to run
 * on a worker thread.
 */
class LauncherSetupTask(
    val rootView: View,
    val context: LauncherActivity
) : () -> Unit {

    override fun invoke() {
        // The runnable is posted to the view's queue, so it runs on the UI thread after this
        // method has moved on.
        rootView.post(MarkReadyRunnable())

        packageManager = context.getPackageManager()
        // Set before the load thread starts, so that the wait for it below cannot pass too early.
        loading = true
        thread(block = LoadAppsTask(context))
        appLabels = Settings.load(context, appLabels, "appList") as HashMap<String, AppEntry>
        iconCache = Settings.load(context, iconCache, "iconList") as HashMap<String, IconData>

        // loaded only marks that the cached maps are in place; the fresh app load may still be
        // running.
        loaded = true

        val storedColumns = Settings.loadInt("settings", context)
        // A stored value of zero or below leaves the current column count unchanged.
        if (storedColumns > 0) {
            Settings.columnCount = storedColumns
        }
        val storedIconSize = Settings.loadInt("iconSize", context)
        if (storedIconSize > 0)
            iconSize = storedIconSize
        // This polls every millisecond, so if loading is never cleared, this thread never
        // continues.
        while (loading) {
            Thread.sleep(1)
        }
        gridAdapter = AppGridAdapter(context)
        // Waits the same way for Settings.ready before the grid view is touched.
        while (!Settings.ready)
            Thread.sleep(1)
        val gridView = context.findViewById<GridView>(R.id.gridView)
        // The sleep below does not wait for UiUpdateRunnable to finish; it only pauses this thread
        // for 250 ms.
        context.runOnUiThread(
            UiUpdateRunnable(3, gridView)
        )
        Thread.sleep(250)

        packageReceiver = PackageChangeReceiver(context)
        // The filter matches add, remove, change and external-storage availability broadcasts
        // carrying package data.
        intentFilter = IntentFilter(Intent.ACTION_PACKAGE_ADDED)
        intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED)
        intentFilter.addAction(Intent.ACTION_PACKAGE_CHANGED)
        intentFilter.addAction(Intent.ACTION_EXTERNAL_APPLICATIONS_AVAILABLE)
        intentFilter.addAction(Intent.ACTION_EXTERNAL_APPLICATIONS_UNAVAILABLE)
        intentFilter.addDataScheme("package")

        gridView.onItemClickListener = LaunchItemClickListener(0, context)
        val v = DialogHelper.inflate(
            R.layout.dialog_long_click, context
        )
        val hiddenAppText = v.findViewById<Button>(R.id.selectedAppName)
        // These one-element arrays give the long-click listener and the uninstall and hide buttons
        // a shared slot for the chosen package name and grid index. ClickAction mode 0 reads slot
        // 0 of the name array.
        val hiddenPackageHolder = arrayOfNulls<String>(1)
        val hiddenItemIndexHolder = IntArray(1)
        // The same holder goes to CreateDialogRunnable on the UI thread and to the listeners
        // below, so all of them see one dialog.
        val longPressDialogRef = Ref.ObjectRef<Dialog>()
        context.runOnUiThread(
            CreateDialogRunnable(longPressDialogRef, context, v, 1)
        )
        gridView.onItemLongClickListener = HiddenItemLongClickListener(
            hiddenAppText, hiddenPackageHolder, hiddenItemIndexHolder, longPressDialogRef
        )

        val uninstallButton = v.findViewById<ImgBtn>(R.id.uninstall)
        uninstallButton.setOnClickListener(ClickAction(longPressDialogRef,
            hiddenPackageHolder, context, 0))
        val toggleHiddenButton = v.findViewById<ImgBtn>(R.id.hideShow)
        toggleHiddenButton.setOnClickListener(ToggleAppClickListener(longPressDialogRef,
            hiddenItemIndexHolder, context))


        // LINKS LIST

        LinkStore.linksFontIsBlack =
            Settings.load(context, false, "linksFontIsBlack") as Boolean
        // A stored true gives black, and false, the default passed above, gives white.
        LinkStore.linkColor =
            if (LinkStore.linksFontIsBlack) Color.BLACK else Color.WHITE

        // Each page loads eagerly with an empty list as its default. The previous and next
        // listeners receive the whole list of four pages.
        val linkLists = listOf(
            Settings.load(
                context,
                ArrayList<String>(),
                "websites"
            ) as MutableList<String>,
            Settings.load(
                context,
                ArrayList<String>(),
                "websites1"
            ) as MutableList<String>,
            Settings.load(
                context,
                ArrayList<String>(),
                "websites2"
            ) as MutableList<String>,
            Settings.load(
                context,
                ArrayList<String>(),
                "websites3"
            ) as MutableList<String>
        )

        // listPage indexes linkLists directly, so it must lie in 0..3; any other stored value
        // throws IndexOutOfBoundsException.
        LinkStore.listPage = Settings.loadInt("listPage", context)
        // activeLinkList is the page's list object itself, so links that ClickAction mode 1 adds
        // also show up in linkLists.
        LinkStore.activeLinkList = linkLists[LinkStore.listPage]

        LinkStore.dialogHelper = DialogHelper
        LinkStore.dialogHelper.setLinks(
            LinkStore.activeLinkList,
            context
        )
        // A local, so that the apply block below reads the activity, not the list view's context
        val context = context
        context.findViewById<ListView>(R.id.listView).apply {
            // linksVisible is read before LinksListRunnable is queued and before the settings
            // switch takes its initial state from it.
            Settings.linksVisible = Settings.load(
                context,
                true,
                "linksVisibility"
            ) as Boolean
            context.runOnUiThread(
                LinksListRunnable(1, context, this)
            )
            Thread.sleep(250)
            context.findViewById<ImgBtn>(R.id.prevPage).setOnClickListener(
                PreviousLinkClickListener(
                    linkLists,
                    context
                )
            )
            context.findViewById<ImgBtn>(R.id.nextPage).setOnClickListener(
                NextLinkClickListener(
                    linkLists,
                    context
                )
            )
            context.findViewById<ImgBtn>(R.id.newWebLink).setOnClickListener(
                MenuClickListener(0, context)
            )

            // Inside apply, unqualified properties belong to the ListView receiver, so these
            // listeners go on the links list, not the grid.
            onItemClickListener =
                LaunchItemClickListener(1, context)

            onItemLongClickListener =
                DeleteLinkLongClickListener(context)
        }


        // SETTINGS DIALOG

        val dialogView = DialogHelper
            .inflate(R.layout.dialog_settings, context)
        // The about text is set once here; memory figures are filled in only when the info button
        // is clicked.
        val aboutText = "*Back button switches icon pages\n ${context.resources.getString(R.string.app_name)}" +
                "\nVersion 10.2 \n" +
                "\n Let us know about problems and suggestions\nfeedback@apps.example"
        val infoContainer = dialogView.findViewById<View>(R.id.info_container)
        dialogView.findViewById<OutputText>(R.id.out_info).text = aboutText
        val triggerButton = dialogView.findViewById<View>(R.id.info_button)
        val systemInfoOut = dialogView.findViewById<OutputText>(R.id.out_mem)
        // Mode 2 falls into ClickAction's last branch, which toggles infoContainer and writes
        // memory use into systemInfoOut.
        triggerButton.setOnClickListener(ClickAction(infoContainer, systemInfoOut,
            context, 2))
        val linksToggle = dialogView.findViewById<SwitchMaterial>(R.id.linksToggle)
        linksToggle.isChecked = Settings.linksVisible
        linksToggle.setOnCheckedChangeListener(SwitchChangeListener(context, 0))
        val invertLinksToggle = dialogView.findViewById<SwitchMaterial>(R.id.linksFontIsBlack)
        invertLinksToggle.isChecked = LinkStore.linksFontIsBlack
        invertLinksToggle.setOnCheckedChangeListener(SwitchChangeListener(context, 1))

        dialogView.findViewById<Button>(R.id.moreIcons).setOnClickListener(
            SettingsClickListener(0, context)
        )
        dialogView.findViewById<Button>(R.id.lessIcons).setOnClickListener(
            MenuClickListener(1, context)
        )
        dialogView.findViewById<Button>(R.id.largerIcons).setOnClickListener(
            SettingsClickListener(1, context)
        )
        dialogView.findViewById<Button>(R.id.smallerIcons).setOnClickListener(
            MenuClickListener(2, context)
        )
        val settingsDialogBuilder = AlertDialog.Builder(context)
        settingsDialogBuilder.setView(dialogView)
        // The builder is made on this thread but handed to SettingsDialogRunnable on the UI
        // thread.
        context.runOnUiThread(
            SettingsDialogRunnable(settingsDialogBuilder, context)
        )

        // The receiver is registered last, so package broadcasts can reach it only after the grid
        // adapter and every listener above are in place.
        context.registerReceiver(packageReceiver, intentFilter)
    }
}
