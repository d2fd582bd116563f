/*
 * Loads paged news lists into newsItems from one of three sources picked by sourceType, and
 * exposes observable flags that data-bound views read for progress, pull-to-refresh, retry and
 * empty states. refresh restarts at page 1 and dispatches to one of three loaders. Each loader
 * marks a request in flight, fetches ten items for the current page on the io scheduler and
 * delivers results on the main thread. On success it clears the list when on page 1, appends the
 * items and advances the page. Success, failure and offline all pass through resetState, which
 * ends the in-flight marker so the next refresh can run.
 */
package com.velsatec.airnews.businesslogic.viewmodel.fragment.latestnews

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import base.BaseViewModel
import callbacks.RefreshListener
import callbacks.RetryClickListener
import com.velsatec.airnews.R
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import java.net.SocketTimeoutException
import javax.inject.Inject
import observable.ObservableValue
import scheduling.SchedulerProvider
import utils.AppUtils

@HiltViewModel
class ViewModeLatestNews @Inject constructor() : BaseViewModel() {

    // 0: latest news, 1: news by slug, 2: related news
    var sourceType: Int = 0
    /**
     * Set by each loader before the network check and cleared only in resetState; while true,
     * refresh does nothing, so a second call during a fetch is dropped.
     */
    private var requesting:Boolean = false
    var reachedEnd:Boolean = false
    val refreshing = ObservableBoolean()
    val showRetry = ObservableBoolean()
    val retryClick = RetryClickListener(this, 0)
    val newsItems = ObservableArrayList<Any>()
    /**
     * One-based page sent with each request; refresh resets it to 1, and only a success that
     * returned items advances it, so a failed or empty fetch asks for the same page again.
     */
    private var page:Int = 1
    var newsId:String = ""
    var slug:String = ""
    val searchQuery = ObservableValue("")

    val refreshListener = RefreshListener(this)

    /**
     * Passing true turns on the refresh indicator, which also keeps the loader from showing the
     * progress flag. The list is not cleared here but only when page 1 succeeds, so old items stay
     * on screen until new ones arrive. A sourceType outside 0..2 matches no branch and only resets
     * page and the flags.
     */
    fun refresh(refresh: Boolean){
        if(!requesting){
            page = 1
            reachedEnd = false
            refreshing.set(refresh)
            when(sourceType){
                0 -> loadLatestNews()
                1 -> loadNewsBySlug(slug)
                2 -> loadRelatedNews()
            }
        }
    }

    private fun loadLatestNews() {
        requesting = true
        if (networkUtils().isConnected()){
            // Progress shows only for a non-refresh load that has not reached the end; during
            // pull-to-refresh the refresh indicator is shown instead.
            if (!reachedEnd && !refreshing.get()) progressVisible.set(true)

            // Throws if the call returns null.
            disposables.add(
                apiHelper().callNewsList(AppUtils.deviceId(),
                    preferences().getString("user_selected_language_code"), 10, page)!!
                    .subscribeOn(SchedulerProvider.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { result ->
                            if (page == 1) newsItems.clear()
                            // Must run before the assignments below: it sets reachedEnd to false,
                            // so running it afterwards would wipe the end marker computed from
                            // this page.
                            resetState()
                            val data = result.data ?: emptyList()
                            newsItems.addAll(data)
                            // An empty page marks the end and leaves page unchanged: page 3
                            // returning 10 items moves page to 4, and a later empty page 4 sets
                            // reachedEnd while page stays 4.
                            reachedEnd = data.isEmpty()
                            if (data.isNotEmpty()) page++
                            showRetry.set(false)
                            emptyVisible.set(newsItems.isEmpty())
                        }, {error ->
                            resetState()
                            // Retry is offered only when items are already shown and the error is
                            // not a timeout; a timeout instead shows the empty view with the
                            // slow-connection message, even over existing items.
                            showRetry.set(newsItems.isNotEmpty() && error !is SocketTimeoutException)
                            emptyVisible.set(newsItems.isEmpty() || error is SocketTimeoutException)
                            if (error is SocketTimeoutException) errorResId.set(R.string.internet_connection_slow)
                        }
                    )
            )


        }else{
            // Offline, no request is sent: the error message changes and the state is reset, so a
            // later refresh runs.
            errorResId.set(R.string.no_internet_connection)
            resetState()
        }
    }

    /**
     * Same flow and result handling as loadLatestNews, but sends the slug argument, with limit and
     * page passed as strings.
     */
    private fun loadNewsBySlug(slug:String) {
        requesting = true
        if (networkUtils().isConnected()){
            if (!reachedEnd && !refreshing.get()) progressVisible.set(true)

            disposables.add(
                apiHelper().callNewsBySlug(AppUtils.deviceId(), preferences().getString(
                    "user_selected_language_code"),slug,"10",page.toString())!!
                    .subscribeOn(SchedulerProvider.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { result ->
                            if (page == 1) newsItems.clear()
                            resetState()
                            val data = result.data ?: emptyList()
                            newsItems.addAll(data)
                            reachedEnd = data.isEmpty()
                            if (data.isNotEmpty()) page++
                            showRetry.set(false)
                            emptyVisible.set(newsItems.isEmpty())
                        }, {error ->
                            resetState()
                            showRetry.set(newsItems.isNotEmpty() && error !is SocketTimeoutException)
                            emptyVisible.set(newsItems.isEmpty() || error is SocketTimeoutException)
                            if (error is SocketTimeoutException) errorResId.set(R.string.internet_connection_slow)
                        }
                    )
            )
        }else{
            errorResId.set(R.string.no_internet_connection)
            resetState()
        }
    }

    private fun loadRelatedNews() {
        requesting = true
        if (networkUtils().isConnected()){
            if (!reachedEnd && !refreshing.get()) progressVisible.set(true)

            // Related news is requested with a parameter map; newsId must be set before refresh,
            // since it is read here as the id.
            val parameterMap = hashMapOf("device_id" to AppUtils.deviceId())
            parameterMap["id"] = newsId
            parameterMap["language"] = preferences().getString("user_selected_language_code")
            parameterMap["limit"] = "10"
            parameterMap["page"] = page.toString()

            disposables.add(
                apiHelper().callRelatedNewsList(parameterMap)!!
                    .subscribeOn(SchedulerProvider.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { result ->
                            if (page == 1) newsItems.clear()
                            resetState()
                            val data = result.data ?: emptyList()
                            newsItems.addAll(data)
                            reachedEnd = data.isEmpty()
                            if (data.isNotEmpty()) page++
                            showRetry.set(false)
                            emptyVisible.set(newsItems.isEmpty())
                        }, {error ->
                            resetState()
                            showRetry.set(newsItems.isNotEmpty() && error !is SocketTimeoutException)
                            emptyVisible.set(newsItems.isEmpty() || error is SocketTimeoutException)
                            if (error is SocketTimeoutException) errorResId.set(R.string.internet_connection_slow)
                        }
                    )
            )

        }else{
            errorResId.set(R.string.no_internet_connection)
            resetState()
        }
    }

    /**
     * Shared by the success, failure and offline paths; the callers then set retry, empty and end
     * flags from the outcome.
     */
    private fun resetState(){
        requesting = false
        reachedEnd = false
        refreshing.set(false)
        progressVisible.set(false)
        emptyVisible.set(newsItems.isEmpty())
    }
}
