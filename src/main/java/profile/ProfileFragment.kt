/*
 * Sets up the profile tab's view model by hand from the hub, fills the four menu rows once, and
 * loads the account and its counts. It also turns a row tap into the matching screen or action.
 * The row's id is its string resource, which open() switches on. Pull-to-refresh and refresh()
 * both reload the two requests; refresh() is what the edit screen calls after a successful save.
 */
package profile

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.velsatec.airnews.R
import com.velsatec.airnews.businesslogic.pojo.PojoProfileItemMenu
import com.velsatec.airnews.businesslogic.pojo.login.PojoLoginData
import com.velsatec.airnews.businesslogic.viewmodel.fragment.ViewModelProfile
import com.velsatec.airnews.view.activity.ActivityChangePassword
import com.velsatec.airnews.view.activity.ActivityMain
import databinding.FragmentProfileBinding
import fragment.BaseFragment
import settings.SettingsFragment

/**
 * The profile tab (signed in): the account (apivr3/getprofile) and its activity counts
 * (apivr3/myactivitycount), pulled to refresh, and the rows: edit profile, change password,
 * settings, logout (the drawer's logout row).
 */
class ProfileFragment : BaseFragment() {
    private lateinit var viewModel: ViewModelProfile

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val hub = requireActivity() as ActivityMain
        viewModel = ViewModelProvider(this)[ViewModelProfile::class.java]
        // These are set on every view creation because the view model's fields are not filled from
        // the hub any other way.
        viewModel.application = hub.getMyApplication()
        viewModel.preference = hub.getPrefManager()
        viewModel.apiHelper = hub.mApiHelper
        // Rows are added only once per view model, so a recreated view does not list them twice.
        if (viewModel.profileItems.isEmpty()) {
            for (name in intArrayOf(R.string.main_edit_profile, R.string.account_change_password, R.string.main_settings, R.string.main_logout))
                // The string resource doubles as the row's id, which open() matches.
                viewModel.profileItems.add(PojoProfileItemMenu(name, getString(name), 0, false, false, true, true, true, "", ""))
        }
        val binding = FragmentProfileBinding.inflate(inflater, container, false)
        // The third argument is the pull-to-refresh action and the last one is the row tap.
        binding.setViewModel(viewModel, viewLifecycleOwner, { load(true) }) { open(it.id) }
        // After a restore the view model already holds the loaded data, so nothing is requested
        // again.
        if (savedInstanceState == null) load(false)
        return binding.root
    }

    private fun load(isRefresh: Boolean) {
        viewModel.loadProfile(isRefresh)
        viewModel.loadActivityCount(isRefresh)
    }

    /** Shown again after edit profile saved: the account as the server now has it. */
    override fun refresh() = load(false)

    private fun open(name: Int) {
        val hub = requireActivity() as ActivityMain
        when (name) {
            // The account loaded so far is handed to the edit screen. While none has loaded, the
            // edit screen gets null and its form starts from the view model's values.
            R.string.main_edit_profile -> hub.addFragmentWithTitleRes(
                ProfileEditFragment().apply { profile = viewModel.profileResult.value as PojoLoginData? },
                name, ProfileEditFragment::class.java.canonicalName
            )
            R.string.account_change_password -> startActivity(Intent(hub, ActivityChangePassword::class.java))
            R.string.main_settings -> hub.addFragmentWithTitleRes(SettingsFragment(), name, SettingsFragment::class.java.canonicalName)
            // Logout clicks the drawer's own logout row, so both paths share one flow.
            R.string.main_logout -> hub.binding!!.logoutLayout.performClick()
        }
    }
}
