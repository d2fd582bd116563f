package broadcast

import fragment.BaseFragment

/** Placeholder: the hub opens this screen; its content is not written yet. */
class BroadcastFragment : BaseFragment()
