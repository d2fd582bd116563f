package base

import android.content.Intent
import android.widget.Toast
import com.velsatec.airnews.R
import com.velsatec.airnews.businesslogic.pojo.login.PojoLogin
import com.velsatec.airnews.view.activity.ActivitySignInVerifyOTP
import com.velsatec.airnews.view.activity.ActivitySignInWithMobile
import util.CountryCodeUtils

/**
 * The mobile sign-in screen's callbacks. 0: the app's player failed while the form is open; a
 * toast says so. 1: the answer to the sign-in request; a PojoLogin with _resultflag "1" (a code is
 * texted) opens the OTP screen with the number and its dialing code; any other answer shows the
 * server's message, a failed request (a Throwable) a toast of its own.
 */
class SignInWithMobileCallback(private val activity: ActivitySignInWithMobile, private val id: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (id) {
            0 -> Toast.makeText(activity, R.string.screens_playback_error, Toast.LENGTH_SHORT).show()
            1 -> when {
                value is PojoLogin && value._resultflag == "1" -> activity.startActivity(
                    Intent(activity, ActivitySignInVerifyOTP::class.java)
                        .putExtra("IS_FROM_MOBILESCREEN", "mobile")
                        .putExtra("mobileNumber", CountryCodeUtils.localNumber(activity, activity.mViewModel.mobile.get()))
                        .putExtra("countrycode", CountryCodeUtils.getDialingCode(activity))
                )
                value is PojoLogin -> Toast.makeText(activity, value.message, Toast.LENGTH_SHORT).show()
                else -> Toast.makeText(activity, R.string.account_request_failed, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
