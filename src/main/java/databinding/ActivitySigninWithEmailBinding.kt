/*
 * Looks up the content container, the two inputs and the sign-in button once, at construction.
 * requireViewById throws if the inflated layout lacks one of the ids. setViewModel passes the
 * e-mail and password fields to bindText. The sign-in button is the only view that receives the
 * listener.
 */
package databinding

import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.core.view.ViewCompat
import androidx.databinding.ViewDataBinding
import com.velsatec.airnews.R
import com.velsatec.airnews.businesslogic.viewmodel.activity.ViewModelSignInWithEmail
import listener.ActivityClickListener

/**
 * Binding of activity_signin_with_email: the e-mail and password fields, bound both ways; the
 * sign-in button goes to the click listener.
 */
class ActivitySigninWithEmailBinding(root: View) : ViewDataBinding(null, root, 0) {
    /**
     * The container is exposed as a field and is not bound or wired here.
     */
    @JvmField val contentLayout: View = ViewCompat.requireViewById(root, R.id.contentLayout)
    @JvmField val email: EditText = ViewCompat.requireViewById(root, R.id.email)
    @JvmField val password: EditText = ViewCompat.requireViewById(root, R.id.password)
    @JvmField val btnSignIn: Button = ViewCompat.requireViewById(root, R.id.btnSignIn)

    /**
     * The listener is set on btnSignIn alone.
     */
    fun setClickListener(listener: ActivityClickListener) = btnSignIn.setOnClickListener(listener)

    fun setViewModel(viewModel: ViewModelSignInWithEmail) {
        bindText(email, viewModel.email)
        bindText(password, viewModel.password)
    }
}
