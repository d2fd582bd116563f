package binding

/** The same observable string as f0.ObservableString, under the name the section list uses. */
class ObservableString @JvmOverloads constructor(value: String = "") : f0.ObservableString(value)
