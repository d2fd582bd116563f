package ui

import androidx.fragment.app.FragmentManager
import com.velsatec.airnews.view.activity.ActivityMain

/** Keeps the hub's toolbar icon and drawer lock in step with the back stack. */
class BackStackListener(private val activity: ActivityMain) : FragmentManager.OnBackStackChangedListener {
    override fun onBackStackChanged() {
        activity.updateToolbarNavigation()
    }
}
