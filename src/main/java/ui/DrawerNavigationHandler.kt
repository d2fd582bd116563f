package ui

import android.view.View
import com.velsatec.airnews.view.activity.ActivityMain
import menu.MenuItemModel

/** The home header's quick links: each opens the drawer row of the same title. */
class DrawerNavigationHandler {
    fun onQuickLinkClick(view: View, item: MenuItemModel) {
        val activity = view.context as ActivityMain
        val menus = activity.viewModel!!.menus
        val position = menus.indexOfFirst { activity.getString(it.name) == item.title }
        if (position >= 0) MenuGroupClickListener(activity).open(menus[position].name, position)
    }
}
