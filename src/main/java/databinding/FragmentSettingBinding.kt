/*
 * Shows the settings rows, one name each, and passes taps to the caller as the tapped item.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.velsatec.airnews.R
import com.velsatec.airnews.businesslogic.pojo.PojoSettings
import com.velsatec.airnews.businesslogic.viewmodel.fragment.setting.ViewModelSetting

/** Binding of fragment_setting: the settings' rows, one title each; nothing loads. */
class FragmentSettingBinding(root: View) : NewsListBinding(root) {
    fun setViewModel(viewModel: ViewModelSetting, onItem: (PojoSettings) -> Unit) {
        // The row callback gets a position, and the item is read from settingItems at tap time.
        bindRows(viewModel.settingItems, { (it as PojoSettings).name }, { null }) { onItem(viewModel.settingItems[it] as PojoSettings) }
        // With nothing to load, progress, message and retry are hidden for good.
        for (view in listOf(progressBar, messageView, retryButton)) view.visibility = View.GONE
    }

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            FragmentSettingBinding(inflater.inflate(R.layout.fragment_setting, parent, attach))
    }
}
