package fragment

/** Placeholder: the hub opens this screen; its content is not written yet. */
class NotificationListFragment(item: Int = 0) : BaseFragment()
