package category

import fragment.BaseFragment

/** Placeholder: the hub opens this screen; its content is not written yet. */
class CategoryFragment : BaseFragment() {
    var title: String? = null
}
