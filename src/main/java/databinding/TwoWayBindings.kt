package databinding

import android.text.Editable
import android.text.TextWatcher
import android.widget.CheckBox
import android.widget.EditText
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import f0.ObservableString

/** Two-way text binding: the field shows the value and writes back what is typed. */
fun bindText(field: EditText, value: ObservableString) {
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

/** Two-way binding of a check box: it shows the value and writes back each tick. */
fun bindChecked(box: CheckBox, value: ObservableBoolean) {
    box.isChecked = value.get()
    value.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable, propertyId: Int) {
            box.isChecked = value.get()
        }
    })
    box.setOnCheckedChangeListener { _, isChecked -> value.set(isChecked) }
}

/** The field shows the message of errorRes, none while it is 0. */
fun bindError(field: EditText, errorRes: ObservableInt) {
    errorRes.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable, propertyId: Int) {
            field.error = if (errorRes.get() == 0) null else field.context.getString(errorRes.get())
        }
    })
}
