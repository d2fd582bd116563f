/*
 * Finds nine views once, at construction. setViewModel copies the e-mail into a plain TextView.
 * The name, city, state and country fields are tied to both text and error; the mobile field is
 * tied to text only, after a length filter. A callback on loading switches the progress bar and
 * the save button. The e-mail and the length limit are read once, so later changes to those values
 * are not reflected. The loading callback fires only on change, so until loading first changes
 * both views keep the state the layout gives them.
 */
package databinding

import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.databinding.Observable
import androidx.databinding.ViewDataBinding
import com.velsatec.airnews.R
import com.velsatec.airnews.businesslogic.viewmodel.fragment.ViewModelEditProfile

/**
 * Binding of fragment_edit_profile: the name, mobile (at most phoneMaxLength digits), city, state
 * and country fields, bound both ways, each checked field showing its error message while it has
 * one; the e-mail shown; the save button and, while saving, the progress bar.
 */
class FragmentEditProfileBinding(root: View) : ViewDataBinding(null, root, 0) {
    /**
     * The photo view is exposed here and not wired. Tap handling for it lives outside this class.
     */
    @JvmField val editPhoto: ImageView = ViewCompat.requireViewById(root, R.id.editPhoto)
    @JvmField val editEmail: TextView = ViewCompat.requireViewById(root, R.id.editEmail)
    @JvmField val editName: EditText = ViewCompat.requireViewById(root, R.id.editName)
    @JvmField val editMobile: EditText = ViewCompat.requireViewById(root, R.id.editMobile)
    @JvmField val editCity: EditText = ViewCompat.requireViewById(root, R.id.editCity)
    @JvmField val editState: EditText = ViewCompat.requireViewById(root, R.id.editState)
    @JvmField val editCountry: EditText = ViewCompat.requireViewById(root, R.id.editCountry)
    @JvmField val btnSave: Button = ViewCompat.requireViewById(root, R.id.btnSave)
    @JvmField val editProgress: ProgressBar = ViewCompat.requireViewById(root, R.id.editProgress)

    fun setViewModel(viewModel: ViewModelEditProfile) {
        // This is a one-time copy. The e-mail is not editable here and does not follow later
        // changes.
        editEmail.text = viewModel.email.get()
        bindText(editName, viewModel.name)
        bindError(editName, viewModel.nameErrorRes)
        // The filter is installed before bindText, so text set from the view model is cut to the
        // limit too. Example: with phoneMaxLength 10, an 11th character is dropped. With 0,
        // nothing can be entered.
        editMobile.filters = arrayOf(InputFilter.LengthFilter(viewModel.phoneMaxLength.get()))
        bindText(editMobile, viewModel.phone)
        bindText(editCity, viewModel.city)
        bindError(editCity, viewModel.cityErrorRes)
        bindText(editState, viewModel.state)
        bindError(editState, viewModel.stateErrorRes)
        bindText(editCountry, viewModel.country)
        bindError(editCountry, viewModel.countryErrorRes)
        // Example: loading true shows the progress bar and disables save, which stops a second
        // save while one runs. loading false hides the bar and enables save again.
        viewModel.loading.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                editProgress.visibility = if (viewModel.loading.get()) View.VISIBLE else View.GONE
                btnSave.isEnabled = !viewModel.loading.get()
            }
        })
    }

    companion object {
        /**
         * With attach true, inflate returns the parent, and the views are found from there.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            FragmentEditProfileBinding(inflater.inflate(R.layout.fragment_edit_profile, parent, attach))
    }
}
