package binding

/** The same observable string as f0.ObservableString, under the name these view models use. */
class ObservableString(value: String = "") : f0.ObservableString(value)
