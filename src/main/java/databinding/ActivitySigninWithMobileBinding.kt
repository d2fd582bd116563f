package databinding

import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.core.view.ViewCompat
import androidx.databinding.ViewDataBinding
import com.velsatec.airnews.R
import com.velsatec.airnews.businesslogic.viewmodel.activity.ViewModelSignInWithMobile
import listener.ActivityClickListener

/**
 * Binding of activity_signin_with_mobile: the mobile field, bound both ways; the button that asks
 * for a code goes to the click listener.
 */
class ActivitySigninWithMobileBinding(root: View) : ViewDataBinding(null, root, 0) {
    @JvmField val contentLayout: View = ViewCompat.requireViewById(root, R.id.contentLayout)
    @JvmField val mobile: EditText = ViewCompat.requireViewById(root, R.id.mobile)
    @JvmField val btnSendOtp: Button = ViewCompat.requireViewById(root, R.id.btnSendOtp)

    fun setClickListener(listener: ActivityClickListener) = btnSendOtp.setOnClickListener(listener)

    fun setViewModel(viewModel: ViewModelSignInWithMobile) = bindText(mobile, viewModel.mobile)
}
