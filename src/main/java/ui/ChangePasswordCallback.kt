package ui

import android.widget.Toast
import com.velsatec.airnews.R
import com.velsatec.airnews.businesslogic.pojo.login.PojoLogin
import com.velsatec.airnews.view.activity.ActivityChangePassword

/**
 * The change-password screen's callbacks. 0: the app's player failed while the form is open; a
 * toast says so. 1: the answer to the change request; the server's message is shown, and a
 * PojoLogin with _resultflag "1" (the password is changed) closes the screen. A failed request (a
 * Throwable) shows a toast of its own.
 */
class ChangePasswordCallback(private val activity: ActivityChangePassword, private val id: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (id) {
            0 -> Toast.makeText(activity, R.string.screens_playback_error, Toast.LENGTH_SHORT).show()
            1 -> if (value is PojoLogin) {
                Toast.makeText(activity, value.message, Toast.LENGTH_SHORT).show()
                if (value._resultflag == "1") activity.finish()
            } else {
                Toast.makeText(activity, R.string.account_request_failed, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
