package f0

import androidx.databinding.BaseObservable

/**
 * A string that tells its bound views when it changes.
 */
open class ObservableString(private var value: String = "") : BaseObservable() {
    fun get(): String = value

    fun set(value: String) {
        if (value != this.value) {
            this.value = value
            notifyChange()
        }
    }
}
