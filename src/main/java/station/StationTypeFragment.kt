package station

import fragment.BaseFragment

/** Placeholder: the hub opens this screen; its content is not written yet. */
class StationTypeFragment(val title: String = "", type: String = "") : BaseFragment()
