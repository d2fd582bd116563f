package databinding

import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.core.view.ViewCompat
import androidx.databinding.ViewDataBinding
import com.velsatec.airnews.R
import com.velsatec.airnews.businesslogic.viewmodel.activity.ViewModelForgotPassword
import handlers.ActivityClickHandler

/**
 * Binding of activity_forgot_password: the e-mail field, bound both ways; the submit button goes
 * to the click handler.
 */
class ActivityForgotPasswordBinding(root: View) : ViewDataBinding(null, root, 0) {
    @JvmField val email: EditText = ViewCompat.requireViewById(root, R.id.email)
    @JvmField val btnSubmit: Button = ViewCompat.requireViewById(root, R.id.btnSubmit)

    fun setClickHandler(handler: ActivityClickHandler) = btnSubmit.setOnClickListener(handler)

    fun setViewModel(viewModel: ViewModelForgotPassword) = bindText(email, viewModel.email)
}
