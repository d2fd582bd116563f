package R0

import android.app.Activity
import android.os.CountDownTimer
import androidx.core.content.ContextCompat
import com.velsatec.airnews.R
import com.velsatec.airnews.view.activity.ActivitySignInVerifyOTP
import com.velsatec.airnews.view.activity.ActivitySignInVerifyOTPWithEmail

/**
 * The wait before a new code may be asked for. While it runs, the greyed-out resend link counts
 * the seconds down; at the end it turns active. 0: the mobile OTP screen, 1: the e-mail one.
 */
class OtpCountDownTimer(private val activity: Activity, millis: Long, private val id: Int) : CountDownTimer(millis, 1000L) {
    private fun binding() = when (id) {
        0 -> (activity as ActivitySignInVerifyOTP).binding
        else -> (activity as ActivitySignInVerifyOTPWithEmail).binding
    }

    override fun onTick(millisUntilFinished: Long) {
        binding().resendText.text = activity.getString(R.string.account_resend_in, ((millisUntilFinished + 999) / 1000).toInt())
    }

    override fun onFinish() {
        val resendText = binding().resendText
        resendText.setText(R.string.account_resend_otp)
        resendText.setTextColor(ContextCompat.getColor(activity, R.color.colorAccent))
        resendText.isEnabled = true
    }
}
