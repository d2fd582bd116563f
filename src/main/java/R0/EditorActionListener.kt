package R0

import android.app.Activity
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.velsatec.airnews.view.activity.ActivitySignInVerifyOTP
import com.velsatec.airnews.view.activity.ActivitySignInVerifyOTPWithEmail

/**
 * The keyboard's done key in an OTP box verifies the code, as the verify button does. 0: the
 * mobile OTP screen, 1: the e-mail one.
 */
class EditorActionListener(private val activity: Activity, private val id: Int) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId != EditorInfo.IME_ACTION_DONE) return false
        val binding = when (id) {
            0 -> (activity as ActivitySignInVerifyOTP).binding
            else -> (activity as ActivitySignInVerifyOTPWithEmail).binding
        }
        binding.btnVerify.performClick()
        return true
    }
}
