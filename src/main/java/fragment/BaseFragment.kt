package fragment

import androidx.fragment.app.Fragment

/**
 * Base of the screens shown in the hub's container.
 */
open class BaseFragment : Fragment() {
    /** Reloads the screen's content when it is shown again; a screen with nothing to reload keeps this. */
    open fun refresh() {}
}
