package base

/** The sign-in and sign-up screens' name for the LiveData observer that hands each value to a callback. */
typealias LiveDataObserver = ui.LiveDataObserver
