package launcher

import android.graphics.Color
import android.widget.BaseAdapter
import dialogs.DialogHelper
import ui.LauncherActivity
import util.Settings

/**
 * The links list's state: the page shown, its links and their colour. The four pages are saved as
 * "websites" and "websites1" to "websites3".
 */
object LinkStore {

    /**
     * The links of the page shown; the same list object as that page's entry.
     */
    @JvmField
    var activeLinkList: MutableList<String> = ArrayList()

    /**
     * The page shown, 0 to 3, kept under "listPage".
     */
    @JvmField
    var listPage = 0

    var linksFontIsBlack = false

    var linkColor = Color.WHITE

    var dialogHelper = DialogHelper

    /**
     * The adapter that the links list shows.
     */
    @JvmStatic
    fun linksAdapter(): BaseAdapter = dialogHelper

    /**
     * Shows page listPage of pages and keeps its number for the next start.
     */
    fun loadPage(adapter: BaseAdapter, pages: List<MutableList<String>>, activity: LauncherActivity) {
        activeLinkList = pages[listPage]
        dialogHelper.setLinks(activeLinkList, activity)
        adapter.notifyDataSetChanged()
        Settings.saveInt(listPage, "listPage", activity)
    }
}
