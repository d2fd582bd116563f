package K0

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.databinding.ViewDataBinding
import base.BaseViewModel
import com.velsatec.airnews.R
import com.velsatec.airnews.utils.CustomEditTextSingle
import F0.ClickHandler

/**
 * Binding of activity_sign_in_verify_otp, the OTP form both OTP screens show: the "sent to" line,
 * the six one-digit boxes, the verify button and the resend link (both go to the click handler).
 */
class ActivitySignInVerifyOTPBinding(root: View) : ViewDataBinding(null, root, 0) {
    @JvmField val sentToText: TextView = ViewCompat.requireViewById(root, R.id.sentToText)
    @JvmField val otp1: CustomEditTextSingle = ViewCompat.requireViewById(root, R.id.otp1)
    @JvmField val otp2: CustomEditTextSingle = ViewCompat.requireViewById(root, R.id.otp2)
    @JvmField val otp3: CustomEditTextSingle = ViewCompat.requireViewById(root, R.id.otp3)
    @JvmField val otp4: CustomEditTextSingle = ViewCompat.requireViewById(root, R.id.otp4)
    @JvmField val otp5: CustomEditTextSingle = ViewCompat.requireViewById(root, R.id.otp5)
    @JvmField val otp6: CustomEditTextSingle = ViewCompat.requireViewById(root, R.id.otp6)
    @JvmField val btnVerify: Button = ViewCompat.requireViewById(root, R.id.btnVerify)
    @JvmField val resendText: TextView = ViewCompat.requireViewById(root, R.id.resendText)

    /** The boxes in order, first to sixth. */
    val otpBoxes = listOf(otp1, otp2, otp3, otp4, otp5, otp6)

    var clickHandler: ClickHandler? = null
        set(value) {
            field = value
            btnVerify.setOnClickListener(value)
            resendText.setOnClickListener(value)
        }

    var viewModel: BaseViewModel? = null
}
