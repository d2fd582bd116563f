/*
 * Loads pages of regional news for one type into newsList, with optional city, language and date
 * filters. fetchNews builds the request from the device id, saved language, type, a limit of 10
 * and page, adding each filter only when it is non-empty. refresh resets to page 1 first. On
 * success, page 1 replaces the list and later pages are appended. Every outcome, offline included,
 * ends in resetState, which clears the busy flags, hides progress and shows no-data when the list
 * is empty. type must be set before fetchNews, since it is lateinit.
 */
package com.velsatec.airnews.businesslogic.viewmodel.fragment.regional_news

import actions.ViewModelAction

import regional.RegionalNewsHandler

import utils.AppUtils

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean

import com.velsatec.airnews.R
import com.velsatec.airnews.utils.ConstantPage

import dagger.hilt.android.lifecycle.HiltViewModel

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.HashMap

import javax.inject.Inject

import base.BaseViewModel

import observable.ObservableString

@HiltViewModel
class ViewModelRegionalNews @Inject constructor() : BaseViewModel() {

    val isLoading = ObservableBoolean()
    lateinit var type: String

    val showEmpty = ObservableBoolean()
    val fromDate = ObservableString("")
    val toDate = ObservableString("")
    val cityFilter = ObservableString("")
    val languageFilter = ObservableString("")

    /**
     * Only refresh sets it, to 1. This class never advances it, so the caller moves it on for
     * later pages.
     */
    var page = 1
    /**
     * Lets refresh ignore calls while a request is still pending.
     */
    var isFetching = false
    val newsList = ObservableArrayList<Any>()

    val adapterHandler = RegionalNewsHandler(this)
    /**
     * While true, fetchNews does not show the progress indicator; both refresh and resetState
     * clear it.
     */
    var isFirstPage = false

    val keyword = ObservableString("")
    val errorMessage = ObservableString()

    fun fetchNews() {
        // Set before the connectivity check, and cleared only by resetState, which every branch
        // calls, the offline one too.
        isFetching = true
        if (networkHelper().isConnected()) {
            // Progress is skipped during a pull refresh, which sets isLoading, so only one loading
            // indicator shows.
            if (!isFirstPage && !isLoading.get())showProgress.set(true)

            val params = HashMap<String, String>().apply {
                put("device_id", AppUtils.getDeviceId())
                put("language", preferences().getString("user_selected_language_code"))
                put("type", type)
                put("limit", "10")

                put("page", page.toString())

                // Empty filters are left out of the map altogether rather than sent as empty
                // values.
                if (!cityFilter.isEmpty()) put("bulletins_city", cityFilter.get())
                if (!languageFilter.isEmpty()) put("bulletins_language", languageFilter.get())

                if (!fromDate.isEmpty()) put("bulletins_date_from", AppUtils.formatDate(fromDate.get()))
                if (!toDate.isEmpty()) put("bulletins_date_to", AppUtils.formatDate(toDate.get()))
            }
            apiService().callGetRegionalNewsByCategoryId(params)!!.subscribeOn(schedulerProvider().io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    if (response.success == ConstantPage.SUCCESS) {
                        // Page 1 replaces newsList. response.data must be non-null on success, or
                        // the !! throws.
                        if (page == 1) newsList.clear()
                        newsList.addAll(response.data!!)
                        resetState()
                    } else {
                        messageRes.set(R.string.setting_something_want_worng)
                        resetState()
                    }

                }, { error ->
                    messageRes.set(R.string.setting_something_want_worng)
                    resetState()

                }).let { disposables.add(it) }
        } else {
            messageRes.set(R.string.no_internet_access)
            resetState()
        }
    }

    private fun resetState() {
        isFetching = false
        isFirstPage = false
        isLoading.set(false)
        showProgress.set(false)
        // For example, an empty or failed first page leaves newsList empty and shows the no-data
        // view, while a failed later page keeps the items already shown.
        showNoData.set(newsList.isEmpty())
    }

    val retryAction = ViewModelAction(this, 5)

    /**
     * resetList only sets isLoading, which suppresses the progress bar. The list is not cleared
     * here; page 1 replaces it only when the response succeeds, so a failed refresh keeps the old
     * items.
     */
    fun refresh(resetList: Boolean) {
        if (isFetching) return

        isFirstPage = false
        page = 1
        isLoading.set(resetList)
        fetchNews()

    }
}
