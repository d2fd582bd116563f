/*
 * Loads pages of notifications for this device and the saved language, and appends them to a list
 * the screen binds to. loadNotifications builds the request from page, a limit of 15, the device
 * id and the language code. On the main thread it then updates notificationList, isEmpty,
 * isFirstLoad, showProgress and messageRes. appContext must be set before a connected call,
 * because the device id is read from it with !!. Each subscription goes into the inherited
 * disposables.
 */
package com.velsatec.airnews.businesslogic.viewmodel.fragment.notification

import notification.NotificationHandler

import utils.AppUtils

import android.content.ContextWrapper

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean

import com.velsatec.airnews.R
import com.velsatec.airnews.utils.ConstantPage

import dagger.hilt.android.lifecycle.HiltViewModel

import observable.ObservableString

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.HashMap

import javax.inject.Inject

import base.BaseViewModel

@HiltViewModel
class ViewModelNotification @Inject constructor() : BaseViewModel() {

    var appContext: ContextWrapper? = null
    /**
     * Sent as the page parameter. This class never changes it, so each call asks for the same page
     * unless the caller moves it on.
     */
    var page = 1
    val filterText = ObservableString("")
    val notificationList = ObservableArrayList<Any>()
    val isEmpty = ObservableBoolean(false)
    /**
     * Starts true and is cleared by the first response, success or failure, so it covers only the
     * wait for the first reply.
     */
    val isFirstLoad = ObservableBoolean(true)
    var hasMorePages = false
    val handler = NotificationHandler(this)


    fun loadNotifications() {
        if (networkHelper().isConnected()) {
            showProgress.set(true)

            val map: HashMap<String, String> = HashMap<String, String>().apply {
                put("page", page.toString())
                put("limit", "15")
                put("device_id", AppUtils.deviceIdOf(appContext!!))
                put("language", preferences().getString("user_selected_language_code"))
            }

            apiService().callGetNotificationList(map)
                ?.subscribeOn(schedulerProvider().io())
                ?.observeOn(AndroidSchedulers.mainThread())!!
                .subscribe(
                    { response ->
                        val dataList = response?.data.orEmpty()
                         // Cleared on every response; emptiness is shown through isEmpty instead.
                         showNoData.set(false)

                        isFirstLoad.set(false) // ✅ disable dummy loading after first API response

                        // A success value other than SUCCESS or ERROR matches no branch, so only
                        // showNoData and isFirstLoad change.
                        when (response?.success) {

                            // ✅ SUCCESS
                            ConstantPage.SUCCESS -> {
                                if (dataList.isEmpty()) {
                                    isEmpty.set(notificationList.isEmpty())
                                    // Progress stays on exactly while the list is empty. For
                                    // example, an empty first page leaves both flags true, while
                                    // an empty page after 15 stored items sets both false.
                                    showProgress.set(isEmpty.get())
                                } else {
                                    // Appended without clearing, so the list gathers every page
                                    // this view model has received.
                                    notificationList.addAll(dataList)
                                    isEmpty.set(notificationList.isEmpty())
                                    showProgress.set(isEmpty.get())
                                }
                            }

                            ConstantPage.ERROR -> {
                                isEmpty.set(notificationList.isEmpty())
                                showProgress.set(isEmpty.get())
                                messageRes.set(R.string.setting_something_want_worng)
                            }
                        }
                    },
                    {
                        showNoData.set(false)
                        isFirstLoad.set(false) // ✅ even error should stop dummy loader
                        isEmpty.set(notificationList.isEmpty())
                        showProgress.set(isEmpty.get())
                        messageRes.set(R.string.setting_something_want_worng)
                    }

                ).let(disposables::add)

        } else {
            // Offline, no request is made, and the list, progress and first-load flags keep their
            // values.
            messageRes.set(R.string.no_internet_access)
        }
    }

}
