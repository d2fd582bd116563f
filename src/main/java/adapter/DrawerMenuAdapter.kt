/*
 * Feeds an expandable list the drawer menu. Groups come from the list by position, and each
 * group's children are looked up in the map with the group object itself as the key, so that
 * lookup rests on PojoMenu's equals and hashCode. Each row reuses the recycled view when one is
 * given and sets every part again, because that view may still show another entry.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.TextView
import com.velsatec.airnews.R
import com.velsatec.airnews.businesslogic.pojo.PojoMenu
import com.velsatec.airnews.view.activity.ActivityMain

/**
 * The drawer menu: one row per group (icon, title, an optional second line from description, and
 * an arrow on the group that has children) and a plain row per child.
 */
class DrawerMenuAdapter(
    private val activity: ActivityMain,
    private val groups: List<PojoMenu>,
    private val children: Map<PojoMenu, List<PojoMenu>>
) : BaseExpandableListAdapter() {

    override fun getGroupCount(): Int = groups.size

    /**
     * A group absent from the map counts 0 children, so the list holds no child rows for it.
     */
    override fun getChildrenCount(groupPosition: Int): Int = children[groups[groupPosition]]?.size ?: 0

    override fun getGroup(groupPosition: Int): PojoMenu = groups[groupPosition]

    override fun getChild(groupPosition: Int, childPosition: Int): PojoMenu =
        children[groups[groupPosition]]!![childPosition]

    override fun getGroupId(groupPosition: Int): Long = groupPosition.toLong()

    /**
     * Ids are plain positions and hasStableIds says false, so an id does not follow an entry
     * across data changes.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long = childPosition.toLong()

    override fun hasStableIds(): Boolean = false

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean = true

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(activity).inflate(R.layout.item_drawer_menu_group, parent, false)
        val menu = getGroup(groupPosition)
        val icon = view.findViewById<ImageView>(R.id.menuIcon)!!
        // An icon id of 0 clears the image; otherwise a recycled row would keep another group's
        // icon.
        if (menu.resId != 0) icon.setImageResource(menu.resId) else icon.setImageDrawable(null)
        view.findViewById<TextView>(R.id.menuTitle)!!.setText(menu.name)
        val description = view.findViewById<TextView>(R.id.menuDescription)!!
        if (menu.description != 0) {
            description.setText(menu.description)
            description.visibility = View.VISIBLE
        } else {
            description.visibility = View.GONE
        }
        val arrow = view.findViewById<ImageView>(R.id.menuArrow)!!
        arrow.visibility = if (menu.hasChildren) View.VISIBLE else View.GONE
        // An expanded group shows the arrow turned 180 degrees, and a collapsed one shows it at
        // rest.
        arrow.rotation = if (isExpanded) 180f else 0f
        return view
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(activity).inflate(R.layout.item_drawer_menu_child, parent, false)
        view.findViewById<TextView>(R.id.menuTitle)!!.setText(getChild(groupPosition, childPosition).name)
        return view
    }
}
