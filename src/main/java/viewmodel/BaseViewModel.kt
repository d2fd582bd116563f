package viewmodel

/**
 * base.BaseViewModel under the names the archive screen's view model uses: sessionManager is
 * its preferences, errorMessage its message.
 */
open class BaseViewModel : base.BaseViewModel() {
    val sessionManager get() = mPrefs
    val errorMessage get() = errorMessageRes

    /** A new request clears the last request's error. */
    fun beforeRequest() = errorMessage.set(0)
}
