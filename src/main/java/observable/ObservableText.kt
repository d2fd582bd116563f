package observable

/** The same observable string as f0.ObservableString, under the name the broadcast list uses. */
class ObservableText(value: String = "") : f0.ObservableString(value)
