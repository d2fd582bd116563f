/*
 * Ties the name, e-mail and message fields to the view model's ObservableStrings through its own
 * private bind, which carries text both ways. The submit button is not wired here; ContactFragment
 * sets its click listener. Within bind, every edit writes the field's text into the value. A
 * change to the value writes it back into the field only when the two differ.
 */
package databinding

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.core.view.ViewCompat
import androidx.databinding.ViewDataBinding
import com.velsatec.airnews.R
import com.velsatec.airnews.businesslogic.viewmodel.fragment.feedback.ViewModelFeedback
import f0.ObservableString

/** Binding of fragment_feed_back: name, e-mail and message typed into the view model, and send. */
class FragmentFeedBackBinding(root: View) : ViewDataBinding(null, root, 0) {
    @JvmField val feedbackName: EditText = ViewCompat.requireViewById(root, R.id.feedbackName)
    @JvmField val feedbackEmail: EditText = ViewCompat.requireViewById(root, R.id.feedbackEmail)
    @JvmField val feedbackMessage: EditText = ViewCompat.requireViewById(root, R.id.feedbackMessage)
    @JvmField val feedbackSubmit: Button = ViewCompat.requireViewById(root, R.id.feedbackSubmit)

    /**
     * Each call adds another watcher and callback per field, so call it once.
     */
    fun setViewModel(viewModel: ViewModelFeedback) {
        bind(feedbackName, viewModel.nameText)
        bind(feedbackEmail, viewModel.emailText)
        bind(feedbackMessage, viewModel.messageText)
    }

    /** Both ways: the field shows the text, and what is typed is the text. */
    private fun bind(field: EditText, text: ObservableString) {
        // The text is set before the watcher is added, so this first copy does not echo back into
        // the value.
        field.setText(text.get())
        field.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            // Runs after every edit, including setText from the callback below. That echo writes a
            // value the value already holds.
            override fun afterTextChanged(s: Editable) = text.set(s.toString())
        })
        text.addOnPropertyChangedCallback(object : androidx.databinding.Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: androidx.databinding.Observable, propertyId: Int) {
                // The equality check stops a loop and keeps the cursor in place while typing.
                // Typing sets the value, the callback finds it equal, and nothing is reset.
                // Example: ContactFragment sets the message to "" while the field holds "hello".
                // The values differ, so the field is cleared; the watcher then writes "" and the
                // next check finds them equal.
                if (field.text.toString() != text.get()) field.setText(text.get())
            }
        })
    }

    companion object {
        /**
         * With attach true, inflate returns the parent, so the views are looked up from the
         * parent.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            FragmentFeedBackBinding(inflater.inflate(R.layout.fragment_feed_back, parent, attach))
    }
}
