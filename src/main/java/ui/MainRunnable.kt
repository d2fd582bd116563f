package ui

import androidx.appcompat.app.AlertDialog
import com.velsatec.airnews.R
import com.velsatec.airnews.view.activity.ActivityMain

/**
 * The hub's delayed work. 0: after an earlier denial, explains why notifications need the
 * permission and offers the app's settings. 1: ends the double-back-to-exit window. 2: allows the
 * next share. 4: one second after start, when the first screen is in place, brings the toolbar
 * and drawer in step with it.
 */
class MainRunnable(private val id: Int, private val activity: ActivityMain) : Runnable {
    override fun run() {
        when (id) {
            0 -> AlertDialog.Builder(activity)
                .setMessage(R.string.main_notification_permission)
                .setPositiveButton(R.string.main_open_settings) { _, _ -> activity.openAppSettings() }
                .setNegativeButton(R.string.main_not_now, null)
                .show()
            1 -> activity.backPressedOnce = false
            2 -> activity.canShare = true
            4 -> activity.updateToolbarNavigation()
        }
    }
}
