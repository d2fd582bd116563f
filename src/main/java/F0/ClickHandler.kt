package F0

import android.app.Activity
import android.view.View
import android.widget.Toast
import com.velsatec.airnews.R
import com.velsatec.airnews.view.activity.ActivitySignInVerifyOTP
import com.velsatec.airnews.view.activity.ActivitySignInVerifyOTPWithEmail
import ui.LoginBaseActivity
import utils.AppUtils

/**
 * The OTP screens' clicks. 6: the mobile OTP screen, 7: the e-mail one. The resend link asks for a
 * new code: by SMS through apivr3/sendotp (countrycode, mobile), by e-mail through
 * apivr3/loginwithemail (email, password, as the e-mail sign-in sent them). The verify button
 * takes the six boxes (collectOtp, then validateOtp, whose message is told as a toast) and posts
 * the code with them: after sign-up to apivr3/verifyotp (with the new account's email and
 * password), after a mobile sign-in to apivr3/verifybymobile, after an e-mail sign-in to
 * apivr3/verifybyemail; each with this device's id (the device the user is signed in on). No network is told as a toast. Answers, or failures, go to the view
 * model's resendResult / verifyResult.
 */
class ClickHandler(private val activity: Activity, private val id: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (id) {
            6 -> mobile(activity as ActivitySignInVerifyOTP, v.id == R.id.resendText)
            7 -> email(activity as ActivitySignInVerifyOTPWithEmail, v.id == R.id.resendText)
        }
    }

    private fun mobile(activity: ActivitySignInVerifyOTP, resend: Boolean) {
        val viewModel = activity.viewModel
        if (!resend && !(activity.collectOtp() && isValid(activity, viewModel.validateOtp(), viewModel.errorMessageRes.get()))) return
        if (!isOnline(activity)) return
        val params = hashMapOf("countrycode" to viewModel.countryCode.get(), "mobile" to viewModel.mobile.get(), "device_id" to AppUtils.deviceId())
        when {
            resend -> activity.send(activity.mApiHelper.callSendOtp(params), viewModel.resendResult)
            activity.fromMobileScreen == "signup" -> {
                params += mapOf("otp" to viewModel.otp.get(), "email" to viewModel.email.get(), "password" to viewModel.newPassword.get())
                activity.send(activity.mApiHelper.callVerifyOtpSignUp(params), viewModel.verifyResult)
            }
            else -> {
                params["otp"] = viewModel.otp.get()
                activity.send(activity.mApiHelper.callVerifyOtpByMobile(params), viewModel.verifyResult)
            }
        }
    }

    private fun email(activity: ActivitySignInVerifyOTPWithEmail, resend: Boolean) {
        val viewModel = activity.viewModel
        if (!resend && !(activity.collectOtp() && isValid(activity, viewModel.validateOtp(), viewModel.errorMessageRes.get()))) return
        if (!isOnline(activity)) return
        if (resend) {
            val params = hashMapOf("email" to viewModel.email.get(), "password" to viewModel.password.get())
            activity.send(activity.mApiHelper.callLoginWithEmailOtp(params), viewModel.resendResult)
        } else {
            val params = hashMapOf("email" to viewModel.email.get(), "otp" to viewModel.otp.get(), "device_id" to AppUtils.deviceId())
            activity.send(activity.mApiHelper.callVerifyOtpByEmail(params), viewModel.verifyResult)
        }
    }

    private fun isValid(activity: Activity, valid: Boolean, messageRes: Int): Boolean {
        if (!valid) Toast.makeText(activity, messageRes, Toast.LENGTH_SHORT).show()
        return valid
    }

    private fun isOnline(activity: LoginBaseActivity): Boolean {
        val online = activity.mApplication.isNetworkConnected()
        if (!online) Toast.makeText(activity, R.string.main_no_internet, Toast.LENGTH_SHORT).show()
        return online
    }
}
