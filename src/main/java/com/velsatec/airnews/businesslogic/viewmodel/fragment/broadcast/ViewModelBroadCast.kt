/*
 * Loads pages of broadcast news from the API into an observable list for data binding, with flags
 * that tell the view whether a first load, a refresh or a load-more is running. loadBroadcasts
 * asks for page currentPage with a page size of "10". Both of its callbacks and its offline branch
 * go through resetState, which drops the in-progress flags and works out empty from the list. Each
 * page is appended and nothing in this class clears the list, so it grows across pages. The
 * request is held in compositeDisposable from BaseViewModel.
 */
package com.velsatec.airnews.businesslogic.viewmodel.fragment.broadcast

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import base.BaseViewModel
import base.errorMessage
import broadcastlist.ScrollHelper
import com.velsatec.airnews.R
import com.velsatec.airnews.businesslogic.pojo.listen_news.PojoListenNewsList
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import observable.ObservableText

@HiltViewModel
class ViewModelBroadCast @Inject constructor() : BaseViewModel() {
    val isRefreshing = ObservableBoolean(false)
    val isInitialState = ObservableBoolean(true)
    /**
     * A retry uses currentPage as it stands, so it asks again for the page that was last
     * requested.
     */
    val retryAction: () -> Unit = { loadBroadcasts() }
    val broadcasts = ObservableArrayList<PojoListenNewsList>()

    /**
     * True from the start of loadBroadcasts until resetState runs, whichever way the call ends.
     */
    var isRequested = false
    /**
     * Only read and cleared here: when it is set before a load, the general loading flag stays off
     * and, offline, the page number steps back.
     */
    var isLoadingMore = false
    /**
     * The page number is 1-based and sent as a string; this class only lowers it, in the offline
     * branch.
     */
    var currentPage = 1

    val searchQuery = ObservableText("")

    fun resetState() {
        isRequested = false
        isLoadingMore = false
        isRefreshing.set(false)
        loading.set(false)
        // empty follows the list alone: a failed first page leaves it true, while a failed third
        // page keeps the earlier items and leaves it false.
        if (broadcasts.isEmpty()) empty.set(true) else empty.set(false)
    }

    /**
     * Built with this view model while it is constructed, after the fields declared above it have
     * been set.
     */
    val scrollHelper = ScrollHelper(this)

    fun loadBroadcasts() {
        isRequested = true
        if (app.isConnected()) {
            // Only a plain load shows the general loading indicator; a refresh or a load-more
            // keeps it off.
            if (!isLoadingMore && !isRefreshing.get()) loading.set(true)
            compositeDisposable.add(
                apiHelper.callListenNewsBroadcast("10", "$currentPage")
                    .subscribeOn(getSchedulerProvider().io())
                    .observeOn(getSchedulerProvider().mainThread())
                    .subscribe(
                        { json ->
                            resetState()
                            // A success ends an earlier failure: the retry hides and paging goes on.
                            error.set(false)
                            // A null body or a null list adds nothing, and empty is worked out
                            // again either way.
                            json?.categoryList()?.let { newList ->
                                broadcasts.addAll(newList)
                                if (broadcasts.isEmpty()) empty.set(true) else empty.set(false)
                            } ?: run {
                                if (broadcasts.isEmpty()) empty.set(true) else empty.set(false)
                            }
                        }, { throwable ->
                            resetState()
                            // error stays true until a later success clears it.
                            error.set(true)
                            if (broadcasts.isEmpty()) empty.set(true) else empty.set(false)
                            manageError(throwable)
                        }
                    )
            )
        } else {
            // Offline, nothing is sent: a load-more takes its page back and the flags are reset, so
            // a later scroll or retry asks for that page.
            if (isLoadingMore) currentPage--
            errorMessage.set(R.string.no_internet)
            resetState()
        }
    }

}
