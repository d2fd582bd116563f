package ui

import android.widget.Toast
import com.velsatec.airnews.R
import com.velsatec.airnews.businesslogic.pojo.PojoResponseForgotPassword
import com.velsatec.airnews.view.activity.ActivityForgotPassword

/**
 * The forgot-password screen's callbacks. 0: the app's player failed while the form is open; a
 * toast says so. 1: the answer to the reset request; the server's message is shown, and a
 * _resultflag of "1" (the reset mail is on its way) closes the screen. A failed request (a
 * Throwable) shows a toast of its own.
 */
class ForgotPasswordCallback(private val activity: ActivityForgotPassword, private val id: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (id) {
            0 -> Toast.makeText(activity, R.string.screens_playback_error, Toast.LENGTH_SHORT).show()
            1 -> if (value is PojoResponseForgotPassword) {
                Toast.makeText(activity, value.getMessage(), Toast.LENGTH_SHORT).show()
                if (value.getResultFlag() == "1") activity.finish()
            } else {
                Toast.makeText(activity, R.string.account_request_failed, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
