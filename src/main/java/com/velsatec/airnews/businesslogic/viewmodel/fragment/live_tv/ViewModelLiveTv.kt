package com.velsatec.airnews.businesslogic.viewmodel.fragment.live_tv

import actions.ViewModelAction

import livetv.LiveTvHandler

import utils.AppUtils

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean

import com.velsatec.airnews.R
import com.velsatec.airnews.utils.ConstantPage

import dagger.hilt.android.lifecycle.HiltViewModel

import io.reactivex.android.schedulers.AndroidSchedulers

import javax.inject.Inject

import base.BaseViewModel

import observable.ObservableString

/**
 * Loads live TV items ten per request, for the page held in `page`, and fills liveTvList.
 */
@HiltViewModel
class ViewModelLiveTv @Inject constructor() : BaseViewModel() {

    var isRefreshing = false
    var loadRequested = false


    val liveTvList = ObservableArrayList<Any>()
    val isLoading = ObservableBoolean()
    val showEmpty = ObservableBoolean()
    val itemClickHandler = LiveTvHandler(this)

    fun loadLiveTv() {

        // ✅ Mark that load has started
        loadRequested = true

        if (networkHelper().isConnected()) {

            // The general progress flag is raised only when neither a refresh nor a load-more is
            // in flight, so one request drives one indicator.
            if (!isRefreshing && !isLoading.get()) {
                showProgress.set(true)
            }

            val deviceId = AppUtils.getDeviceId()

            disposables.add(
                apiService()
                    .callLiveTv(
                        deviceId,
                        preferences().getString("user_selected_language_code"),
                        "10",
                        page.toString()
                    )!!
                    .subscribeOn(schedulerProvider().io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ response ->

                        // The list is updated before success is checked, so data on a non-success
                        // response still lands in it. A refresh replaces the list and a load-more
                        // appends; null data counts as empty.
                        if (isRefreshing) {
                            // Completely replace the list
                            liveTvList.clear()
                            liveTvList.addAll(response.data ?: arrayListOf())
                        } else {
                            // Append new data when loading more pages
                            liveTvList.addAll(response.data ?: arrayListOf())
                        }

                        showNoData.set(liveTvList.isEmpty())

                        when {
                            // 1️⃣ NETWORK EXISTS + API ERROR
                            response.success != ConstantPage.SUCCESS -> {
                                // Every branch resets the same three flags, so the next load is
                                // never blocked; only the API-error branch sets a message.
                                messageRes.set(R.string.setting_something_want_worng)
                                isRefreshing = false
                                isLoading.set(false)
                                showProgress.set(false)
                            }

                            // 2️⃣ NETWORK EXISTS + EMPTY DATA
                            response.data.isNullOrEmpty() -> {
                                isRefreshing = false
                                isLoading.set(false)
                                showProgress.set(false)
                            }

                            // 3️⃣ SUCCESS + DATA → SHOW DATA
                            else -> {
                                isRefreshing = false
                                isLoading.set(false)
                                showProgress.set(false)
                            }
                        }
                    }, { error ->

                        showNoData.set(false)

                        // ❌ SHOW ERROR
                        messageRes.set(R.string.setting_something_want_worng)

                        // On failure the flags are cleared too, and the list is left as it was.
                        isRefreshing = false
                        isLoading.set(false)
                        showProgress.set(false)
                    })
            )

        } else {
            // Offline, a load-more takes its page back and the refresh and load-more flags are
            // cleared, so a later pull or scroll loads; loadRequested stays true.
            if (isLoading.get()) page--
            isRefreshing = false
            isLoading.set(false)
            messageRes.set(R.string.no_internet_access)
        }
    }



    /**
     * This class changes it only to take back an offline load-more's page, so calling loadLiveTv
     * again without updating it requests the same page.
     */
    var page = 1

    val textField = ObservableString("")

    val retryAction = ViewModelAction(this, 3)

}
