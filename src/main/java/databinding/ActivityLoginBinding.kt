package databinding

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import androidx.core.view.ViewCompat
import androidx.databinding.ViewDataBinding
import com.velsatec.airnews.R
import com.velsatec.airnews.businesslogic.viewmodel.activity.ViewModelLogin
import handlers.ActivityClickHandler

/**
 * Binding of activity_login: the username and password fields and the remember-me box are bound
 * both ways to the view model; the login button goes to the click handler.
 */
class ActivityLoginBinding(root: View) : ViewDataBinding(null, root, 0) {
    @JvmField val username: EditText = ViewCompat.requireViewById(root, R.id.username)
    @JvmField val password: EditText = ViewCompat.requireViewById(root, R.id.password)
    @JvmField val rememberMe: CheckBox = ViewCompat.requireViewById(root, R.id.rememberMe)
    @JvmField val btnLogin: Button = ViewCompat.requireViewById(root, R.id.btnLogin)

    fun setClickHandler(handler: ActivityClickHandler) {
        btnLogin.setOnClickListener(handler)
    }

    fun setViewModel(viewModel: ViewModelLogin) {
        bindText(username, viewModel.username)
        bindText(password, viewModel.password)
        bindChecked(rememberMe, viewModel.rememberMe)
    }
}
