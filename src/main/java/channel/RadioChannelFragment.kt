package channel

import androidx.databinding.ObservableArrayList
import fragment.BaseFragment

/** Placeholder: the hub opens this screen; its content is not written yet. */
class RadioChannelFragment : BaseFragment() {
    var channels: ObservableArrayList<*>? = null
}
