package ui

/** The account screens' name for the LiveData observer that hands each value to a callback. */
typealias ObserverAdapter = LiveDataObserver
