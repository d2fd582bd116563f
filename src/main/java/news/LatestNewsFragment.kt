package news

import fragment.BaseFragment

/** Placeholder: the hub opens this screen; its content is not written yet. */
class LatestNewsFragment : BaseFragment()
