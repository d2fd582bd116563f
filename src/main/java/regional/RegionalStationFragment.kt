package regional

import fragment.BaseFragment

/** Placeholder: the hub opens this screen; its content is not written yet. */
class RegionalStationFragment(cityId: String? = null, val title: String? = null, slug: String? = null, isFrom: String = "") : BaseFragment()
