package listen

import fragment.BaseFragment

/** Placeholder: the hub opens this screen; its content is not written yet. */
class ListenNewsDetailFragment : BaseFragment() {
    var title: String? = null
}
