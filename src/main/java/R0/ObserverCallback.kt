package R0

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import com.velsatec.airnews.R
import com.velsatec.airnews.businesslogic.pojo.PojoSignUp
import com.velsatec.airnews.businesslogic.pojo.login.PojoLogin
import com.velsatec.airnews.view.activity.ActivityMain
import com.velsatec.airnews.view.activity.ActivitySignInVerifyOTP
import helper.AppHelper
import ui.LoginBaseActivity

/**
 * The mobile OTP screen's callbacks. 0: the app's player failed while the screen is open; a toast
 * says so. 1: the answer to the verify request; a PojoLogin with _resultflag "1" signs the user
 * in, any other answer shows the server's message. 2: the answer to the resend request; the
 * server's message is shown. A failed request (a Throwable) shows a toast of its own.
 */
class ObserverCallback(private val activity: ActivitySignInVerifyOTP, private val id: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (id) {
            2 -> when (value) {
                is PojoSignUp -> Toast.makeText(activity, value.getMessage(), Toast.LENGTH_SHORT).show()
                else -> Toast.makeText(activity, R.string.account_request_failed, Toast.LENGTH_SHORT).show()
            }
            else -> verifyAnswer(activity, id, value)
        }
    }
}

/** Cases 0 (a playback error) and 1 (the verify answer), the same on both OTP screens. */
internal fun verifyAnswer(activity: LoginBaseActivity, id: Int, value: Any?) {
    when (id) {
        0 -> Toast.makeText(activity, R.string.screens_playback_error, Toast.LENGTH_SHORT).show()
        1 -> when {
            value is PojoLogin && value._resultflag == "1" -> signIn(activity, value)
            value is PojoLogin -> Toast.makeText(activity, value.message, Toast.LENGTH_SHORT).show()
            else -> Toast.makeText(activity, R.string.account_request_failed, Toast.LENGTH_SHORT).show()
        }
    }
}

/**
 * A verified code signs the user in: the session the hub reads is stored, the screen reports
 * RESULT_OK to the one that opened it, and the hub opens as a new start, in place of the sign-in
 * screens.
 */
internal fun signIn(activity: LoginBaseActivity, result: PojoLogin) {
    AppHelper.saveSession(activity.mPrefs, result.data.firstOrNull())
    activity.setResult(Activity.RESULT_OK)
    activity.startActivity(
        Intent(activity, ActivityMain::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    )
    activity.finish()
}
