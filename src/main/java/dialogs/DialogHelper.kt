package dialogs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import launcher.LinkStore

/**
 * Inflates the dialogs' layouts, and is the adapter of the links list: one row a link, in
 * LinkStore.linkColor.
 */
object DialogHelper : BaseAdapter() {

    private var links: List<String> = emptyList()

    private var context: Context? = null

    @JvmStatic
    fun inflate(layout: Int, context: Context): View =
        LayoutInflater.from(context).inflate(layout, null)

    /**
     * Makes the links list show these links.
     */
    @JvmStatic
    fun setLinks(links: List<String>, context: Context) {
        this.links = links
        this.context = context
    }

    override fun getCount() = links.size

    override fun getItem(position: Int) = links[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val row = convertView as? TextView ?: TextView(context)
        row.text = links[position]
        row.setTextColor(LinkStore.linkColor)
        return row
    }
}
