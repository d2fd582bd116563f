/*
 * Builds four rows from string resources, each row's id being its resource, and binds them. A tap
 * runs open(), which switches on that id. Contact and about are added to the hub with their title
 * resource and class-name tag. Theme reuses the drawer's handler, and language starts a separate
 * activity.
 */
package settings

import about.AboutFragment
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.velsatec.airnews.R
import com.velsatec.airnews.businesslogic.pojo.PojoSettings
import com.velsatec.airnews.businesslogic.viewmodel.fragment.setting.ViewModelSetting
import com.velsatec.airnews.view.activity.ActivityChooseLanguage
import com.velsatec.airnews.view.activity.ActivityMain
import contact.ContactFragment
import databinding.FragmentSettingBinding
import fragment.BaseFragment
import ui.MenuGroupClickListener

/**
 * The profile's settings: the theme (the drawer's choice), the app language (the language
 * screen), contact and about; each row opens its own.
 */
class SettingsFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewModel = ViewModelProvider(this)[ViewModelSetting::class.java]
        // Rows are added only once per view model, so a recreated view does not duplicate them.
        if (viewModel.settingItems.isEmpty()) {
            for (name in intArrayOf(R.string.main_theme, R.string.main_language, R.string.main_contact, R.string.main_about))
                viewModel.settingItems.add(PojoSettings(name, getString(name)))
        }
        val binding = FragmentSettingBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel) { open(it.id) }
        return binding.root
    }

    private fun open(name: Int) {
        val hub = requireActivity() as ActivityMain
        when (name) {
            // The same handler as the drawer rows, called with this row's name and position 0.
            R.string.main_theme -> MenuGroupClickListener(hub).open(name, 0)
            R.string.main_language ->
                startActivity(Intent(hub, ActivityChooseLanguage::class.java).putExtra("isFrom", "setting"))
            // The title resource becomes the hub's toolbar title, and the class name becomes the
            // fragment's tag.
            R.string.main_contact -> hub.addFragmentWithTitleRes(ContactFragment(), name, ContactFragment::class.java.canonicalName)
            R.string.main_about -> hub.addFragmentWithTitleRes(AboutFragment(), name, AboutFragment::class.java.canonicalName)
        }
    }
}
