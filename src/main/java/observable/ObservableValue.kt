package observable

import androidx.databinding.BaseObservable

/** A value that tells its bound views when it changes (the data-binding ObservableField). */
class ObservableValue<T> @JvmOverloads constructor(private var value: T? = null) : BaseObservable() {
    fun get(): T? = value

    fun set(value: T?) {
        if (value != this.value) {
            this.value = value
            notifyChange()
        }
    }
}
