package ui

import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import com.velsatec.airnews.view.activity.ActivityMain

/** Installs a flexible in-app update as soon as it has been downloaded. */
class UpdateStateListener(private val activity: ActivityMain) : InstallStateUpdatedListener {
    override fun onStateUpdate(state: InstallState) {
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            activity.mAppUpdateManager.completeUpdate()
        }
    }
}
