/*
 * Loads paged listen-news categories into newsItems, ten per page, in the user's selected
 * language, and exposes observable flags for progress, retry and empty states. loadListenNews
 * marks a request in flight, fetches the current page on the io scheduler and appends the
 * categories on the main thread. Unlike the other lists, the end of data is read from the
 * response's next-page link rather than from an empty page. LoadMoreListener and
 * RetryClickListener are built with this instance.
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
import listencallbacks.LoadMoreListener
import observable.ObservableValue
import scheduling.SchedulerProvider

@HiltViewModel
class ViewModelListenNews @Inject constructor() : BaseViewModel() {

    var reachedEnd = false
    var requesting = false
    val refreshing = ObservableBoolean()
    val showRetry = ObservableBoolean()
    val retryClick = RetryClickListener(this, 1)
    val newsItems = ObservableArrayList<Any>()
    private var page = 1
    val searchQuery = ObservableValue("")

    val loadMoreListener = LoadMoreListener(this)


    /**
     * Throws if the call returns null.
     */
    fun loadListenNews() {
        // Progress below is suppressed while refreshing or once the end is reached.
        requesting = true
        if (networkUtils().isConnected()) {
            if (!reachedEnd && !refreshing.get()) progressVisible.set(true)

            disposables.add(
                apiHelper().callListenNews(
                    preferences().getString("user_selected_language_code"),
                    "10",
                    page,
                )!!
                    .subscribeOn(SchedulerProvider.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { response ->
                            resetState()
                            // Set after resetState, which clears it; a null next-page link means
                            // no page follows.
                            reachedEnd = (response.nextPageURL == null)
                            newsItems.addAll(response.categoryList() ?: emptyList())
                            // Checks the accumulated list, so an empty first page leaves page at
                            // 1, while any load after items exist advances it.
                            if (newsItems.isNotEmpty())
                                page++
                            showRetry.set(false)
                            emptyVisible.set(newsItems.isEmpty())
                        },
                        { error ->
                            resetState()
                            showRetry.set(newsItems.isNotEmpty() && error !is SocketTimeoutException)
                            // Retry appears only over existing items and not for a timeout, which
                            // sets the slow-connection message.
                            emptyVisible.set(newsItems.isEmpty())
                            if (error is SocketTimeoutException) {
                                errorResId.set(R.string.internet_connection_slow)
                            }
                        }
                    )
            )

        } else {
            // Offline only sets the message; no flags are reset on this path.
            errorResId.set(R.string.no_internet_connection)
        }
    }


    private fun resetState() {
        requesting = false
        reachedEnd = false
        refreshing.set(false)
        progressVisible.set(false)
        emptyVisible.set(newsItems.isEmpty())
    }

}
