package observable

/**
 * The same observable string as f0.ObservableString, under the name these view models use.
 */
class ObservableString @JvmOverloads constructor(value: String = "") : f0.ObservableString(value) {
    fun getString(): String = get()

    fun isEmpty(): Boolean = get().isEmpty()
}
