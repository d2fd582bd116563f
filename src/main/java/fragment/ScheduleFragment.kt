package fragment

/** An empty screen: the hub refreshes it when it shows again, but nothing opens it. */
class ScheduleFragment : BaseFragment()
