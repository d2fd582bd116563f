package menu

/** One quick link of the home header: an icon and its title. */
class MenuItemModel {
    var icon: Int = 0
    var title: String = ""
}
