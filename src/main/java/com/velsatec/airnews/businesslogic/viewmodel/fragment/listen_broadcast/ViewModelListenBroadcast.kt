/*
 * Loads broadcasts for a category into broadcastItems, ten per page, and exposes observable flags
 * for progress, retry and empty states. Each call to loadBroadcastsByCategory takes the category
 * from its argument, marks a request in flight and appends whatever the server returns. Nothing
 * here clears the list or sets page back to 1, so successive calls keep adding to the same list.
 * BroadcastLoadMoreListener is built with this instance.
 */
package com.velsatec.airnews.businesslogic.viewmodel.fragment.listen_broadcast

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import base.BaseViewModel
import broadcastcallbacks.BroadcastLoadMoreListener
import com.velsatec.airnews.R
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import java.net.SocketTimeoutException
import javax.inject.Inject
import observable.ObservableValue
import scheduling.SchedulerProvider
import utils.AppUtils

@HiltViewModel
class ViewModelListenBroadcast @Inject constructor() : BaseViewModel() {


    var reachedEnd = false
    /**
     * Set when a load starts and cleared in resetState after a response or error.
     */
    var requesting = false
    val refreshing = ObservableBoolean()
    val showRetry = ObservableBoolean()
    val searchQuery = ObservableValue("")
    val broadcastItems = ObservableArrayList<Any>()
    var categoryId: String = ""
    private var page = 1

    val loadMoreListener = BroadcastLoadMoreListener(this)

    /**
     * Progress shows only when the end has not been reached and no refresh is running.
     */
    fun loadBroadcastsByCategory(categoryId: String) {
        requesting = true
        if (isNetworkAvailable()) {
            if (!reachedEnd && !refreshing.get()) progressVisible.set(true)

            val parameterMap = hashMapOf<String, String?>("device_id" to AppUtils.deviceId())
            parameterMap["language"] = preferences().getString("user_selected_language_code")
            parameterMap["page"] = page.toString()
            parameterMap["limit"] = "10"
            parameterMap["category_id"] = categoryId

            // Work runs on io and results arrive on the main thread.
            disposables.add(
                apiHelper().callGetListenBroadcastList(parameterMap)
                    .subscribeOn(SchedulerProvider.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { response ->
                            resetState()
                            // Assigned after resetState, which clears reachedEnd; a null or empty
                            // page marks the end.
                            reachedEnd = response.dataList().isNullOrEmpty()
                            broadcastItems.addAll(response.dataList() ?: emptyList())
                            showRetry.set(false)
                            emptyVisible.set(broadcastItems.isEmpty())
                            // The page advances when the whole accumulated list is non-empty, not
                            // only this page: with 10 items loaded, an empty page 2 still moves
                            // page to 3.
                            if (broadcastItems.isNotEmpty())
                                page++
                        },
                        { error ->
                            resetState()
                            // Retry is offered only over existing items and never for a timeout; a
                            // timeout sets the slow-connection message instead.
                            showRetry.set(broadcastItems.isNotEmpty() && error !is SocketTimeoutException)
                            emptyVisible.set(broadcastItems.isEmpty())
                            if (error is SocketTimeoutException) {
                                errorResId.set(R.string.internet_connection_slow)
                            }
                        }
                    )
            )

        } else {
            // Offline sets no error message and calls no resetState; it only hides progress and
            // updates the empty flag.
            updateEmptyState()
        }
    }

     /**
      * Public, so callers outside the load path can sync progress and empty flags with the current
      * list.
      */
     fun updateEmptyState() {
        progressVisible.set(false)
        emptyVisible.set(broadcastItems.isEmpty())
    }

    private fun resetState(){
        requesting = false
        reachedEnd = false
        refreshing.set(false)
        progressVisible.set(false)
        emptyVisible.set(broadcastItems.isEmpty())
    }
}
