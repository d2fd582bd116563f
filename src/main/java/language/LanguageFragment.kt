package language

import fragment.BaseFragment

/** An empty screen: the hub has a toolbar title for it, but nothing opens it. */
class LanguageFragment : BaseFragment()
