package profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.velsatec.airnews.R
import com.velsatec.airnews.view.activity.ActivityMain
import fragment.BaseFragment
import settings.SettingsFragment

/** Placeholder: the hub opens this screen; of its rows only settings is written yet. */
class ProfileFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(requireContext()).apply {
            setText(R.string.main_settings)
            setPadding(48, 48, 48, 48)
            setOnClickListener {
                (requireActivity() as ActivityMain).addFragmentWithTitleRes(SettingsFragment(), R.string.main_settings, SettingsFragment::class.java.canonicalName)
            }
        }
}
