package R0

/** The OTP screens' name for the LiveData observer that hands each value to a callback. */
typealias ObserverWrapper = ui.LiveDataObserver
