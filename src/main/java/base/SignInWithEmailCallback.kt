package base

import android.content.Intent
import android.widget.Toast
import com.velsatec.airnews.R
import com.velsatec.airnews.businesslogic.pojo.PojoResponseEmailLogin
import com.velsatec.airnews.view.activity.ActivitySignInVerifyOTPWithEmail
import com.velsatec.airnews.view.activity.ActivitySignInWithEmail

/**
 * The e-mail sign-in screen's callbacks. 0: the app's player failed while the form is open; a
 * toast says so. 1: the answer to the sign-in request; a _resultflag of "1" (a code is mailed)
 * opens the e-mail OTP screen with the address and the password; any other answer shows the
 * server's message, a failed request (a Throwable) a toast of its own.
 */
class SignInWithEmailCallback(private val activity: ActivitySignInWithEmail, private val id: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (id) {
            0 -> Toast.makeText(activity, R.string.screens_playback_error, Toast.LENGTH_SHORT).show()
            1 -> when {
                value is PojoResponseEmailLogin && value._resultflag == "1" -> activity.startActivity(
                    Intent(activity, ActivitySignInVerifyOTPWithEmail::class.java)
                        .putExtra("IS_FROM_MOBILESCREEN", "email")
                        .putExtra("email", activity.mViewModel.email.get())
                        .putExtra("password", activity.mViewModel.password.get())
                )
                value is PojoResponseEmailLogin -> Toast.makeText(activity, value.message, Toast.LENGTH_SHORT).show()
                else -> Toast.makeText(activity, R.string.account_request_failed, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
