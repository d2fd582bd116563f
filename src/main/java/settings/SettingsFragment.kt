package settings

import fragment.BaseFragment

/** Placeholder: the hub opens this screen; its content is not written yet. */
class SettingsFragment : BaseFragment()
