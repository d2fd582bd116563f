package databinding

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import androidx.core.view.ViewCompat
import androidx.databinding.Observable
import androidx.databinding.ViewDataBinding
import com.velsatec.airnews.R
import com.velsatec.airnews.businesslogic.viewmodel.activity.ViewModelLogin
import f0.ObservableString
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
        rememberMe.isChecked = viewModel.rememberMe.get()
        viewModel.rememberMe.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                rememberMe.isChecked = viewModel.rememberMe.get()
            }
        })
        rememberMe.setOnCheckedChangeListener { _, isChecked -> viewModel.rememberMe.set(isChecked) }
    }

    /** The field shows the value and writes back what is typed. */
    private fun bindText(field: EditText, value: ObservableString) {
        field.setText(value.get())
        value.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                if (field.text.toString() != value.get()) field.setText(value.get())
            }
        })
        field.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) = value.set(s.toString())
        })
    }
}
