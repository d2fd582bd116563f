package handler

import android.view.View
import com.velsatec.airnews.R
import com.velsatec.airnews.view.activity.ActivityMain

/**
 * Clicks in the hub's drawer: the header (clickable when signed in) opens the profile tab, the
 * logout row signs out (apivr3/logout, then the session is cleared).
 */
class ClickHandler(private val activity: ActivityMain, id: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.closeDrawer()
        when (v.id) {
            R.id.navHeader -> activity.onNavigationItemSelected(
                activity.binding!!.bottomNavigation.menu.findItem(R.id.navigation_profile)
            )
            R.id.logoutLayout -> {
                // The server ends the session too; the answer is not waited for
                val params = hashMapOf("user_id" to activity.getPrefManager().getString("user_id"))
                activity.mApiHelper.callLogout(params).subscribeOn(activity.mSchedulers.io()).subscribe({}, {})
                activity.navigateToLogin()
            }
        }
    }
}
