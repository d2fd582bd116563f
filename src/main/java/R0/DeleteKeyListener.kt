package R0

import K0.ActivitySignInVerifyOTPBinding
import com.velsatec.airnews.view.activity.ActivitySignInVerifyOTP
import listener.OnDeleteKeyPressListener

/** The delete key in OTP box [position] (0 to 5) of the mobile OTP screen. */
class DeleteKeyListener(private val activity: ActivitySignInVerifyOTP, private val position: Int) : OnDeleteKeyPressListener {
    override fun onDeleteKeyPress() = deleteBack(activity.binding, position)
}

/** An empty box hands the delete to the box before it: that box is cleared and takes the focus. */
internal fun deleteBack(binding: ActivitySignInVerifyOTPBinding, position: Int) {
    if (position > 0 && binding.otpBoxes[position].text.isNullOrEmpty()) {
        val previous = binding.otpBoxes[position - 1]
        previous.text?.clear()
        previous.requestFocus()
    }
}
