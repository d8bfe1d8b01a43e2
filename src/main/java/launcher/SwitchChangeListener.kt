package launcher

import android.graphics.Color
import android.view.View
import android.widget.CompoundButton
import android.widget.ListView
import com.atomantic.atomanticlauncher.R
import ui.LauncherActivity
import util.Settings

/**
 * The settings dialog's switches. Mode 0 shows or hides the links list; any other mode turns the
 * links' font black or white. Each choice is saved for the next start.
 */
class SwitchChangeListener(
    val context: LauncherActivity,
    val mode: Int,
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        when (mode) {

            // Links list switch
            0 -> {
                Settings.linksVisible = isChecked
                context.findViewById<ListView>(R.id.listView).visibility =
                    if (isChecked) View.VISIBLE else View.GONE
                Settings.saveObject(context, isChecked, "linksVisibility")
            }

            // Links font switch
            else -> {
                LinkStore.linksFontIsBlack = isChecked
                LinkStore.linkColor = if (isChecked) Color.BLACK else Color.WHITE
                LinkStore.linksAdapter().notifyDataSetChanged()
                Settings.saveObject(context, isChecked, "linksFontIsBlack")
            }
        }
    }
}
