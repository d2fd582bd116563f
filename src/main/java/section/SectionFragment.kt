package section

import fragment.BaseFragment

/** Placeholder: the hub opens this screen; its content is not written yet. */
class SectionFragment(index: Int = 0, val title: String = "") : BaseFragment()
