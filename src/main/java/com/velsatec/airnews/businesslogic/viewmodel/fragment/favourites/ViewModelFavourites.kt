/*
 * Loads the user's bookmarked news a page at a time and keeps the list, the loading flags and the
 * empty-state flag in step for binding. refresh is the guarded entry point: it returns to page 1
 * and calls loadBookmarks, which marks a request in flight, sends device id, page size, activity
 * type, language and page number, and merges the reply into bookmarks. Every exit from
 * loadBookmarks, whether offline, success or error, goes through onRequestFinished, which clears
 * the flags so the next refresh is accepted.
 */
package com.velsatec.airnews.businesslogic.viewmodel.fragment.favourites

import android.content.Context
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import bookmark.BookmarkClickListener
import com.velsatec.airnews.R
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Locale
import javax.inject.Inject
import observable.ObservableString
import scheduler.SchedulerProvider
import utils.DeviceUtils
import viewmodel.BaseViewModel

@HiltViewModel
class ViewModelFavourites @Inject constructor() : BaseViewModel() {
    var isRefreshing = false
    var isRequestInFlight = false
    val showSwipeRefresh = ObservableBoolean()
    val showEmptyView = ObservableBoolean()
    /**
     * Calls loadBookmarks directly, so it skips refresh's in-flight check and leaves currentPage
     * as it is.
     */
    val refreshCommand = { loadBookmarks() }
    val bookmarks = ObservableArrayList<Any>()
    var currentPage = 1
    val searchQuery = ObservableString("")
    val clickListener = BookmarkClickListener(this)

    fun refresh(fullReload: Boolean) {
        // While a request is in flight the call is dropped, so repeated pulls do not start
        // overlapping requests.
        if (!isRequestInFlight) {
            isRefreshing = false
            currentPage = 1
            // With fullReload true the swipe indicator is shown in place of the progress view, as
            // checked in loadBookmarks.
            showSwipeRefresh.set(fullReload)
            loadBookmarks()
        }
    }

    fun loadBookmarks() {
        // Set before the offline check, so that early return also goes through onRequestFinished
        // to clear it.
        isRequestInFlight = true
        if (!mApplication.isNetworkConnected()) {
            errorMessage.set(R.string.text_error_device)
            onRequestFinished(this)
            return
        }

        // Only one indicator shows: the progress view appears just when neither refresh flag is
        // set.
        if (!isRefreshing && !showSwipeRefresh.get()) {
            showProgress.set(true)
        }

        val deviceId = DeviceUtils.deviceId()

        val params = HashMap<String, String?>().apply {
            put("device_id", deviceId)
            put("limit", "10")
            put("activity", "bookmark")
            put("language", mApplication.baseContext
                .getSharedPreferences("prefNewsOnAir", Context.MODE_PRIVATE)
                .getString("app_language", Locale.getDefault().language)!!)
            put("page", currentPage.toString())
        }

        val disposable = apiHelper.callMyActivityList(params)
            ?.also { beforeRequest() }
            ?.subscribeOn(SchedulerProvider.io())
            ?.observeOn(AndroidSchedulers.mainThread())!!
            .subscribe(
                { response ->
                    if (response?.message == 1) {
                        // A missing data list counts as an empty page; a reply with any message
                        // other than 1 leaves bookmarks unchanged.
                        val newItems = response.data ?: arrayListOf()
                        // Page 1 replaces the list, so a refresh does not append to it.
                        if (currentPage == 1) {
                            bookmarks.clear()
                            isRefreshing = false
                        }
                        bookmarks.addAll(newItems)
                    }

                    onRequestFinished(this)
                },
                {
                    onRequestFinished(this)
                }
            )

        disposables.add(disposable)
    }

    companion object {
        // Resets the loading state once a request has finished
        @JvmStatic
        fun onRequestFinished(favourites: ViewModelFavourites) {
            favourites.isRequestInFlight = false
            favourites.isRefreshing = false
            favourites.showSwipeRefresh.set(false)
            favourites.showProgress.set(false)
            // Computed from the list after merging, so a failed or offline first load with no
            // items shows the no-data state.
            favourites.showNoData.set(favourites.bookmarks.isEmpty())
        }
    }
}
