/*
 * Loads paged news lists and keeps observable flags for a bound view to read. Both loaders follow
 * one path: mark a request as in progress, stop early with only an empty-state update when
 * offline, send the device id, stored language and page, then append status-1 results on the main
 * thread and advance the page. Both loaders share page, items and the request flags, so they step
 * through one page sequence. finishRequest resets these flags from outside the instance.
 */
package com.velsatec.businesslogic.viewmodel.fragment

import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import device.DeviceInfo
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import newbharat.NewBharatEventHandler
import query.SearchQuery
import scheduler.SchedulerProvider

@HiltViewModel
class ViewModelNewBharat @Inject constructor() : BaseViewModel() {

    val isRefreshing = ObservableBoolean()
    val showEmpty = ObservableBoolean()
    val items = ObservableArrayList<Any>()

    val query = SearchQuery("")
    val eventHandler = NewBharatEventHandler(this)

    /**
     * Starts at 1 and grows only on success, so after two successful responses the next request
     * sends "3".
     */
    var page = 1
    /**
     * Only gates the loading flag here, and the only write shown is finishRequest setting it to
     * false.
     */
    var endReached = false
    var retryCount = 0
    /**
     * Set before any network check and cleared in both subscribe callbacks or by finishRequest.
     */
    var requestInProgress = false

    fun loadNewsMagazineList() {
        requestInProgress = true

        if (!isConnected()) {
            updateEmptyState()
            return
        }

        // While isRefreshing is true, isLoading is not raised, so a refresh does not also show the
        // loading state.
        if (!endReached && !isRefreshing.get()) {
            isLoading.set(true)
        }

        // The page number and a fixed limit of 10 are sent as strings. Page advances when a
        // successful response arrives.
        val params = hashMapOf(
            "device_id" to DeviceInfo.id(),
            "language" to preferences().getString("user_selected_language_code"),
            "page" to page.toString(),
            "limit" to "10",
        )

        // The request runs on the io scheduler and its results arrive on the main thread, so items
        // and the flags change on the UI thread.
        val request = apiService().callGetNewsMagazineList(params)
            ?.subscribeOn(SchedulerProvider.io())
            ?.observeOn(AndroidSchedulers.mainThread())

        disposables.add(
            request!!.subscribe(
                { res ->

                    requestInProgress = false

                    // Only status 1 counts as success: it appends the entries, advances page and
                    // resets retryCount. Otherwise items are kept as they are.
                    if (res != null && res.status == 1) {
                        isLoading.set(false)
                        retryCount = 0
                        items.addAll(res.data)
                        page++
                        updateEmptyState()
                    } else {
                        updateEmptyState()
                    }

                },
                {
                    // On error, page and items stay as they were, so the next call asks for the
                    // same page again.
                    updateEmptyState()
                    requestInProgress = false
                }
            )
        )
    }

    /**
     * Same flow as loadNewsMagazineList but with a different endpoint, writing into the same items
     * and page.
     */
    fun loadNewBharatList() {

        requestInProgress = true

        if (!isConnected()) {
            updateEmptyState()
            return
        }

        if (!endReached && !isRefreshing.get()) {
            isLoading.set(true)
        }

        val params = hashMapOf(
            "device_id" to DeviceInfo.id(),
            "language" to preferences().getString("user_selected_language_code"),
            "page" to page.toString(),
            "limit" to "10",
        )

        val request = apiService().callGetNewBharatList(params)
            ?.subscribeOn(SchedulerProvider.io())
            ?.observeOn(AndroidSchedulers.mainThread())

        disposables.add(
            request!!.subscribe(
                { res ->

                    requestInProgress = false

                    if (res != null && res.status == 1) {
                        isLoading.set(false)
                        retryCount = 0
                        items.addAll(res.data)
                        page++
                        updateEmptyState()
                    } else {
                        updateEmptyState()
                    }

                },
                {
                    updateEmptyState()
                    requestInProgress = false
                }
            )
        )
    }

    /**
     * Runs on every outcome, so emptyState is true when nothing has loaded yet, for example after
     * a failed first page.
     */
    fun updateEmptyState() {
        isLoading.set(false)
        emptyState.set(items.isEmpty())
    }

    companion object {

        // Clears every loading flag and refreshes the empty state
        @JvmStatic
        fun finishRequest(viewModel: ViewModelNewBharat) {
            viewModel.requestInProgress = false
            viewModel.endReached = false
            viewModel.isRefreshing.set(false)
            viewModel.isLoading.set(false)
            viewModel.emptyState.set(viewModel.items.isEmpty())
        }
    }

}
