package databinding

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.databinding.ViewDataBinding
import com.velsatec.airnews.R
import com.velsatec.airnews.businesslogic.viewmodel.activity.ViewModelLogin
import handlers.ActivityClickHandler

/**
 * Binding of activity_login: the username and password fields and the remember-me box are bound
 * both ways to the view model; the login button and the links to the other account screens go to the click handler.
 */
class ActivityLoginBinding(root: View) : ViewDataBinding(null, root, 0) {
    @JvmField val username: EditText = ViewCompat.requireViewById(root, R.id.username)
    @JvmField val password: EditText = ViewCompat.requireViewById(root, R.id.password)
    @JvmField val rememberMe: CheckBox = ViewCompat.requireViewById(root, R.id.rememberMe)
    @JvmField val btnLogin: Button = ViewCompat.requireViewById(root, R.id.btnLogin)
    /** The ways on from the login screen: forgot password, e-mail or mobile code sign-in, sign-up */
    @JvmField val links: List<TextView> = listOf(R.id.forgotPassword, R.id.signInWithEmail, R.id.signInWithMobile, R.id.signUp)
        .map { ViewCompat.requireViewById(root, it) }

    fun setClickHandler(handler: ActivityClickHandler) {
        btnLogin.setOnClickListener(handler)
        links.forEach { it.setOnClickListener(handler) }
    }

    fun setViewModel(viewModel: ViewModelLogin) {
        bindText(username, viewModel.username)
        bindText(password, viewModel.password)
        bindChecked(rememberMe, viewModel.rememberMe)
    }
}
