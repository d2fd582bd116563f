package R0

import android.widget.Toast
import com.velsatec.airnews.R
import com.velsatec.airnews.businesslogic.pojo.PojoResponseEmailLogin
import com.velsatec.airnews.view.activity.ActivitySignInVerifyOTPWithEmail

/**
 * The e-mail OTP screen's callbacks, as the mobile one's (ObserverCallback): 0 a playback error,
 * 1 the verify answer (a PojoLogin with _resultflag "1" signs the user in), 2 the resend answer
 * (a PojoResponseEmailLogin, whose message is shown).
 */
class EmailObserverCallback(private val activity: ActivitySignInVerifyOTPWithEmail, private val id: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (id) {
            2 -> when (value) {
                is PojoResponseEmailLogin -> Toast.makeText(activity, value.message, Toast.LENGTH_SHORT).show()
                else -> Toast.makeText(activity, R.string.account_request_failed, Toast.LENGTH_SHORT).show()
            }
            else -> verifyAnswer(activity, id, value)
        }
    }
}
