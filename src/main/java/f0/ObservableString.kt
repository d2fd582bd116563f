package f0

import androidx.databinding.BaseObservable

/**
 * A string that tells its bound views when it changes. null is kept as "", as a bound text view
 * shows it.
 */
open class ObservableString(private var value: String = "") : BaseObservable() {
    fun get(): String = value

    fun set(value: String?) {
        if (value != this.value) {
            this.value = value ?: ""
            notifyChange()
        }
    }
}
