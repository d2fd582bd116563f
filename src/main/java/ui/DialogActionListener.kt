package ui

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import com.velsatec.airnews.view.activity.ActivityMain

/**
 * The positive buttons of the hub's dialogs: 0 (rate) opens the app's store page, 1 (login) goes to
 * the login screen.
 */
class DialogActionListener(private val id: Int, private val activity: ActivityMain) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (id) {
            0 -> activity.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.packageName))
            )
            1 -> activity.navigateToLogin()
        }
    }
}
