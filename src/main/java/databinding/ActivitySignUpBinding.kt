/*
 * Finds nine views once, at construction. setClickListener gives the picture and the sign-up
 * button the same listener, so the listener has to tell them apart by the view it receives.
 * setViewModel pairs each text field with its value through bindText. The name, last name, e-mail,
 * password and repeated password also get bindError with their error resource. The terms box goes
 * through bindChecked.
 */
package databinding

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.databinding.ViewDataBinding
import com.velsatec.airnews.R
import com.velsatec.airnews.businesslogic.viewmodel.activity.ViewModelSignUp
import listener.ActivityClickListener

/**
 * Binding of activity_sign_up: the profile picture, the name, e-mail, password and mobile fields
 * (bound both ways, each field showing its error message while it has one) and the terms box; the
 * picture and the sign-up button go to the click listener.
 */
class ActivitySignUpBinding(root: View) : ViewDataBinding(null, root, 0) {
    @JvmField val profileImage: ImageView = ViewCompat.requireViewById(root, R.id.profileImage)
    @JvmField val name: EditText = ViewCompat.requireViewById(root, R.id.name)
    /**
     * The last name and the repeated password are part of the form too, each with its own value
     * and error.
     */
    @JvmField val lastName: EditText = ViewCompat.requireViewById(root, R.id.lastName)
    @JvmField val email: EditText = ViewCompat.requireViewById(root, R.id.email)
    @JvmField val password: EditText = ViewCompat.requireViewById(root, R.id.password)
    @JvmField val confirmPassword: EditText = ViewCompat.requireViewById(root, R.id.confirmPassword)
    @JvmField val mobile: EditText = ViewCompat.requireViewById(root, R.id.mobile)
    @JvmField val termsAccepted: CheckBox = ViewCompat.requireViewById(root, R.id.termsAccepted)
    @JvmField val btnSignUp: Button = ViewCompat.requireViewById(root, R.id.btnSignUp)

    fun setClickListener(listener: ActivityClickListener) {
        profileImage.setOnClickListener(listener)
        // Both views call the same listener. The view passed to onClick is the only thing that
        // tells a tap on the picture from a tap on sign-up.
        btnSignUp.setOnClickListener(listener)
    }

    /**
     * Each field is bound to its text first and then to its error.
     */
    fun setViewModel(viewModel: ViewModelSignUp) {
        bindText(name, viewModel.name)
        bindError(name, viewModel.nameErrorRes)
        bindText(lastName, viewModel.lastName)
        bindError(lastName, viewModel.lastNameErrorRes)
        bindText(email, viewModel.email)
        bindError(email, viewModel.emailErrorRes)
        bindText(password, viewModel.password)
        bindError(password, viewModel.passwordErrorRes)
        bindText(confirmPassword, viewModel.confirmPassword)
        bindError(confirmPassword, viewModel.confirmPasswordErrorRes)
        // The mobile field is bound to its text only. No error resource is attached to it here.
        bindText(mobile, viewModel.mobile)
        // The terms box is a boolean binding. Whether it is required is decided elsewhere, not
        // here.
        bindChecked(termsAccepted, viewModel.termsAccepted)
    }
}
