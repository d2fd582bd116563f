package about

import fragment.BaseFragment

/** Placeholder: the hub opens this screen; its content is not written yet. */
class AboutFragment : BaseFragment()
