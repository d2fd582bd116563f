package terms

import fragment.BaseFragment

/** Placeholder: the hub opens this screen; its content is not written yet. */
class TermsFragment : BaseFragment()
