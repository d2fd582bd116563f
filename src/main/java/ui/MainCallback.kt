package ui

import android.widget.Toast
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.velsatec.airnews.view.activity.ActivityMain

/**
 * The hub's callbacks. 0: an update check's answer; an available update is offered as a flexible
 * update (request 123) and no further check is made until the ten-day window resets the flag.
 * 1: a playback state change; the mini player follows the current item. 2: a message from the
 * view model, shown as a toast.
 */
class MainCallback(private val id: Int, private val activity: ActivityMain) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (id) {
            0 -> {
                val info = value as AppUpdateInfo
                if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                    info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
                ) {
                    activity.getPrefManager().putBoolean("is_update_time", true)
                    activity.mAppUpdateManager.startUpdateFlowForResult(info, AppUpdateType.FLEXIBLE, activity, 123)
                }
            }
            1 -> activity.setBottomAudioPlayerDetails()
            2 -> Toast.makeText(activity, value as String, Toast.LENGTH_SHORT).show()
        }
    }
}
