/*
 * Finds the three password fields and the submit button once, at construction. requireViewById
 * throws if the inflated layout lacks one of the ids. setViewModel ties each field to its view
 * model value through bindText. setClickHandler wires only the button.
 */
package databinding

import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.core.view.ViewCompat
import androidx.databinding.ViewDataBinding
import com.velsatec.airnews.R
import com.velsatec.airnews.businesslogic.viewmodel.activity.ViewModelChangePassword
import handlers.ActivityClickHandler

/**
 * Binding of activity_change_password: the old, new and repeated password fields, bound both
 * ways; the submit button goes to the click handler.
 */
class ActivityChangePasswordBinding(root: View) : ViewDataBinding(null, root, 0) {
    @JvmField val oldPassword: EditText = ViewCompat.requireViewById(root, R.id.oldPassword)
    @JvmField val newPassword: EditText = ViewCompat.requireViewById(root, R.id.newPassword)
    @JvmField val confirmPassword: EditText = ViewCompat.requireViewById(root, R.id.confirmPassword)
    @JvmField val btnSubmit: Button = ViewCompat.requireViewById(root, R.id.btnSubmit)

    /**
     * The handler is passed directly as the button's OnClickListener. Any other view must be wired
     * elsewhere.
     */
    fun setClickHandler(handler: ActivityClickHandler) = btnSubmit.setOnClickListener(handler)

    fun setViewModel(viewModel: ViewModelChangePassword) {
        bindText(oldPassword, viewModel.oldPassword)
        bindText(newPassword, viewModel.newPassword)
        bindText(confirmPassword, viewModel.confirmPassword)
    }
}
