package R0

import K0.ActivitySignInVerifyOTPBinding
import M0.KeyboardUtils
import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import com.velsatec.airnews.view.activity.ActivitySignInVerifyOTP

/**
 * Watches one box of the mobile OTP screen. The code is not the box's position: codes 3, 4 and 5
 * watch the first three boxes, 0, 1 and 2 the last three.
 */
class OtpTextWatcher(private val activity: ActivitySignInVerifyOTP, private val code: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) = moveOn(activity, activity.binding, (code + 3) % 6, s)
}

/** A digit typed in a box moves the focus on to the next box; in the last box the keyboard closes. */
internal fun moveOn(activity: Activity, binding: ActivitySignInVerifyOTPBinding, position: Int, text: Editable) {
    if (text.length != 1) return
    if (position < 5) binding.otpBoxes[position + 1].requestFocus() else KeyboardUtils.hideKeyboard(activity)
}
