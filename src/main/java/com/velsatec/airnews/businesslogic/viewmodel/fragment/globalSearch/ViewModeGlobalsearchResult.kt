/*
 * Runs a global search by category and text and keeps the results, their total count and the
 * loading flags ready for binding. search records the category and text and then, unless a search
 * is already running, resets to page 1 and calls loadResults. loadResults sends the device id with
 * both values and merges a reply only when success is true and message is 1. onRequestFinished
 * ends every path, clearing the flags and setting showNoData from the result list.
 */
package com.velsatec.airnews.businesslogic.viewmodel.fragment.globalSearch

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import com.velsatec.airnews.R
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import observable.ObservableString
import scheduler.SchedulerProvider
import search.ScrollListener
import utils.DeviceUtils
import viewmodel.BaseViewModel

@HiltViewModel
class ViewModeGlobalsearchResult @Inject constructor() : BaseViewModel() {
    var isRequestInFlight = false
    var isSearching = false
    val showRefresh = ObservableBoolean()
    val showEmptyView = ObservableBoolean()
    /**
     * Reads the fields last stored by search and passes full as true, so a retry shows the refresh
     * indicator in place of the progress view.
     */
    val retryCommand = { search(selectedCategory, searchText, true) }
    val results = ObservableArrayList<Any>()
    val resultCount = ObservableInt(0)
    val categoryName = ObservableString()
    val searchQuery = ObservableString("")
    var currentPage = 1
    var selectedCategory: String = ""
    var searchText: String = ""
    val scrollListener = ScrollListener(this)

    fun search(categoryId: String, search: String, full: Boolean) {
        // Stored before the isSearching check, so a call dropped during a running search still
        // updates what retryCommand will use.
        selectedCategory = categoryId
        this.searchText = search

        if (!isSearching) {
            currentPage = 1
            isRequestInFlight = false
            showRefresh.set(full)
            loadResults(categoryId, search)
        }
    }

    fun loadResults(categoryId: String, search: String) {
        isSearching = true

        if (!mApplication.isNetworkConnected()) {
            errorMessage.set(R.string.text_error_device)
            onRequestFinished(this)
            return
        }

        // search sets isRequestInFlight to false first, so a search started with full as false
        // shows the progress view.
        if (!isRequestInFlight && !showRefresh.get()) {
            showProgress.set(true)
        }

        val disposable = apiHelper.callGlobalSearch(DeviceUtils.deviceId(), categoryId, search)!!
            .also { beforeRequest() }
            .subscribeOn(SchedulerProvider.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (response?.success == true && response.message == 1) {
                    // The count arrives as a string: "25" gives 25, while null or a non-numeric
                    // value gives 0.
                    resultCount.set(response.resultCount?.toIntOrNull() ?: 0)
                    val data = response.data ?: arrayListOf()
                    // Page 1 replaces the previous search's results; later pages are appended.
                    if (currentPage == 1) results.clear()
                    results.addAll(data)
                }
                onRequestFinished(this)
            }, {
                onRequestFinished(this)
            })
        disposables.add(disposable)
    }

    companion object {
        // Resets the loading state once a request has finished
        @JvmStatic
        fun onRequestFinished(result: ViewModeGlobalsearchResult) {
            result.isSearching = false
            result.isRequestInFlight = false
            result.showRefresh.set(false)
            result.showProgress.set(false)
            result.showNoData.set(result.results.isEmpty())
        }
    }
}
