/*
 * Fetches the archive list for this device and the language code saved in sessionManager and
 * exposes it, with loading and empty-state flags, for binding. loadArchives checks connectivity,
 * subscribes on the io scheduler and, on the main thread, replaces archives only when the result
 * flag is "1" and the message is 1. Request errors are mapped to an internet or server message in
 * errorMessage.
 */
package com.velsatec.airnews.businesslogic.viewmodel.fragment.fromArchives

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import com.velsatec.airnews.R
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import scheduler.SchedulerProvider
import utils.DeviceUtils
import viewmodel.BaseViewModel

@HiltViewModel
class ViewModeFromArchives @Inject constructor() : BaseViewModel() {
    val isLoading = ObservableBoolean()
    val showEmptyView = ObservableBoolean()
    /**
     * A reference to loadArchives, so a bound retry reruns the whole load, connectivity check
     * included.
     */
    val retryCommand = this::loadArchives
    val archives = ObservableArrayList<Any>()
    val filteredArchives = ObservableArrayList<Any>()

    fun loadArchives() {
        isLoading.set(true)
        // On this path showProgress is not turned on, so only isLoading needs resetting before
        // returning.
        if (!mApplication.isNetworkConnected()) {
            errorMessage.set(R.string.text_error_device)
            isLoading.set(false)
            return
        }

        showProgress.set(true)

        val deviceId = DeviceUtils.deviceId()
        val disposable = apiHelper.callFromArchives(deviceId, sessionManager.getString("user_selected_language_code"))!!
            .also { beforeRequest() }
            .subscribeOn(SchedulerProvider.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    isLoading.set(false)
                    showProgress.set(false)

                    if (response?.getResultFlag() == "1") {
                        // The message arrives as a string; a non-numeric value becomes null and
                        // matches no branch, leaving archives as they were.
                        when (response.getMessage().toIntOrNull()) {
                            // Only message 1 replaces the items. Codes 0 and 2 leave the list unchanged.
                            1 -> { archives.clear(); archives.addAll(response.data ?: arrayListOf()) }
                            0 -> {}
                            2 -> {}
                        }
                    } else {
                        errorMessage.set(R.string.text_error_server)
                    }

                    // Runs after every reply, including one with a failed result flag, so it
                    // reflects whatever the list now holds; the error callback leaves it
                    // untouched.
                    showEmptyView.set(archives.isEmpty())
                },
                { error ->
                    isLoading.set(false)
                    showProgress.set(false)
                    // Host lookup and connection failures are reported as an internet problem; any
                    // other error, e.g. a socket timeout, as a server error.
                    errorMessage.set(
                        when (error) {
                            is java.net.UnknownHostException ->
                                R.string.text_error_internet
                            is java.net.ConnectException ->
                                R.string.text_error_internet
                            else -> R.string.text_error_server
                        }
                    )
                }
            )

        disposables.add(disposable)
        isLoading.set(false)
    }
}
