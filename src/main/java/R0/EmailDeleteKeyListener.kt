package R0

import com.velsatec.airnews.view.activity.ActivitySignInVerifyOTPWithEmail
import listener.OnDeleteKeyPressListener

/** The delete key in OTP box [position] (0 to 5) of the e-mail OTP screen. */
class EmailDeleteKeyListener(private val activity: ActivitySignInVerifyOTPWithEmail, private val position: Int) : OnDeleteKeyPressListener {
    override fun onDeleteKeyPress() = deleteBack(activity.binding, position)
}
