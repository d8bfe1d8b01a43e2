/*
 * Handles button clicks for one of three jobs, chosen by mode, with target and payload cast to the
 * types that mode expects. Mode 0 closes the long-press dialog and asks the system to uninstall
 * the package named in the payload array. Mode 1 closes the link dialog, appends the typed link to
 * the active page, refreshes the list and saves it. Any other mode toggles a panel that shows
 * device and heap memory use.
 */
package launcher

import android.app.ActivityManager
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import dialogs.DialogHelper
import kotlin.jvm.internal.Ref
import ui.LauncherActivity
import views.InputText
import views.OutputText

class ClickAction(
    val target: Any?,
    val payload: Any?,
    val context: LauncherActivity,
    val mode: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {

            // Uninstall button
            0 -> {
                val dialog = target as Ref.ObjectRef<Dialog>
                val name = payload as Array<String?>
                // element is nullable, so a dialog that has not been created yet is skipped rather
                // than dismissed.
                dialog.element?.dismiss()
                val intent = Intent(Intent.ACTION_DELETE)
                intent.setData(Uri.parse("package:${name[0]}"))
                Log.d("package to uninstall", name[0].toString())
                context.startActivity(intent)
            }

            // Link dialog positive button
            1 -> {
                val dialog = target as AlertDialog
                val linkInput = payload as InputText

                dialog.dismiss()
                if (linkInput.text?.isNotEmpty() == true) {
                    LinkStore.activeLinkList.add(linkInput.text.toString())
                    DialogHelper.setLinks(LinkStore.activeLinkList, context)
                    LinkStore.linksAdapter().notifyDataSetChanged()
                    // Page 0 saves under "websites" and other pages append their number, so page 2
                    // writes "websites2", matching the keys LauncherSetupTask loads.
                    SaveObjectThread(context, LinkStore.activeLinkList, "websites${if (LinkStore.listPage != 0) LinkStore.listPage else ""}").start()
                }
            }

            // System info toggle
            else -> {
                val panel = target as View
                val info = payload as OutputText
                if (panel.visibility != View.VISIBLE) {
                    panel.visibility = View.VISIBLE
                    val memInfo = ActivityManager.MemoryInfo()
                    (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
                        .getMemoryInfo(memInfo)
                    // Byte counts are divided by 1048576 to give MB. For example, totalMem
                    // 4294967296 gives 4096, and availMem 1073741824 leaves 3072 used, which
                    // prints 3072 * 100 / 4096 = 75%.
                    val devMem = memInfo.totalMem / 1048576L
                    val devUsed = devMem - (memInfo.availMem / 1048576L)
                    var devSample = "used in MB\n $devUsed of $devMem"
                    devSample += " \n" + (devUsed * 100L / devMem) + "%"

                    val runtime = Runtime.getRuntime()
                    val heapMem = runtime.totalMemory() / 1048576L
                    val heapUsed = heapMem - (runtime.freeMemory() / 1048576L)
                    var heapSample = "used in MB\n $heapUsed of $heapMem"
                    heapSample += " \n" + (heapUsed * 100L / heapMem) + "%"

                    info.setText(
                        "system:".plus(devSample)
                            .plus(" \napp:")
                            .plus(heapSample)
                    )
                } else panel.visibility = View.GONE
            }
        }

    }
}
