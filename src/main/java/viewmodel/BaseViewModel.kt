package viewmodel

import androidx.databinding.ObservableBoolean

/**
 * base.BaseViewModel under the names the archive screen's view model uses: apiHelper is its
 * apiService, sessionManager its preferences.
 */
open class BaseViewModel : base.BaseViewModel() {
    val showProgress = ObservableBoolean()
    val apiHelper get() = apiService
    val sessionManager get() = mPrefs

    /** A new request clears the last request's error. */
    fun beforeRequest() = errorMessage.set(0)
}
