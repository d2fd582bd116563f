/*
 * Loads the details list for one listen-news item, named by newsId, appending ten entries per page
 * to newsItems. showLoading starts true and is cleared by the first response or error, while
 * showContent turns on only after a success and off after any failure. No in-flight flag is kept
 * here, so each call to loadListenNewsDetails sends its own request for the current page.
 * ScrollListener and RetryClickListener are built with this instance.
 */
package com.velsatec.airnews.businesslogic.viewmodel.fragment.listen_news

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import base.BaseViewModel
import callbacks.RetryClickListener
import com.velsatec.airnews.R
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import java.net.SocketTimeoutException
import javax.inject.Inject
import listencallbacks.ScrollListener
import observable.ObservableValue
import scheduling.SchedulerProvider
import utils.AppUtils

@HiltViewModel
class ViewModelListenNewsDetails @Inject constructor() : BaseViewModel() {

    var reachedEnd = false
    val newsItems = ObservableArrayList<Any>()
    val showContent: ObservableBoolean = ObservableBoolean(false)
    val showLoading: ObservableBoolean = ObservableBoolean(true)
    val retryClick = RetryClickListener(this, 2)
    /**
     * Read with get() when the request is built, so it must be set before loadListenNewsDetails
     * runs.
     */
    val newsId = ObservableValue<String>()
    private var page = 1
    val searchQuery = ObservableValue("")

    val scrollListener = ScrollListener(this)

    fun loadListenNewsDetails() {
        if (networkUtils().isConnected()) {
            val deviceId = AppUtils.deviceId()
            // Progress shows on every load, without the end or refresh checks used by the list
            // screens.
            progressVisible.set(true)
            disposables.add(
                apiHelper().callListenNewsDetails(
                    newsId.get(),
                    deviceId,
                    "10",
                    page.toString()
                )!!
                    .subscribeOn(SchedulerProvider.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { response ->
                            progressVisible.set(false)
                            // A null or empty page marks the end; entries are appended only when
                            // the list is non-null.
                            reachedEnd =
                                response.dataList().isNullOrEmpty()
                            response.dataList()?.let { newsItems.addAll(it) }
                            // The page advances on every success, even an empty one: an empty page
                            // 2 sets reachedEnd and moves page to 3.
                            page++
                            showContent.set(true)
                            showLoading.set(false)
                            emptyVisible.set(newsItems.isEmpty())

                        },
                        { error ->
                            progressVisible.set(false)
                            // A failure hides the content even when earlier pages loaded; a
                            // timeout also shows the empty view with the slow-connection message.
                            showContent.set(false)
                            showLoading.set(false)
                            emptyVisible.set(newsItems.isEmpty() || error is SocketTimeoutException)
                            if (error is SocketTimeoutException) {
                                errorResId.set(R.string.internet_connection_slow)
                            }
                        }
                    )
            )
        } else {
            // Offline sets only the message; showLoading keeps its current value, true before any
            // response.
            errorResId.set(R.string.no_internet_connection)
        }
    }
}
