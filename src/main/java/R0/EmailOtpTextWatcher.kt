package R0

import android.text.Editable
import android.text.TextWatcher
import com.velsatec.airnews.view.activity.ActivitySignInVerifyOTPWithEmail

/** Watches one box of the e-mail OTP screen; codes as in OtpTextWatcher (3, 4, 5, 0, 1, 2 in box order). */
class EmailOtpTextWatcher(private val activity: ActivitySignInVerifyOTPWithEmail, private val code: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) = moveOn(activity, activity.binding, (code + 3) % 6, s)
}
