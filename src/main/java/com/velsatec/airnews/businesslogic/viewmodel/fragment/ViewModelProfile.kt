/*
 * Backs a profile screen with two requests, each keyed by the device id from AppUtils. loadProfile
 * sends only device_id. loadActivityCount adds the stored user_id. Both stop early when offline,
 * setting errorMessage to the no-internet string resource before any indicator is raised. Each
 * raises either showRefresh or showProgress according to isRefresh. Results go on the main thread
 * to ProfileHandler, which is given the same deviceId and a mode of 0 or 1. Errors go to
 * ProfileErrorHandler.
 */
package com.velsatec.airnews.businesslogic.viewmodel.fragment

import M0.AppUtils
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import com.velsatec.airnews.R
import dagger.hilt.android.lifecycle.HiltViewModel
import f0.ObservableString
import io.reactivex.android.schedulers.AndroidSchedulers
import l0.SchedulerProvider
import m0.BaseViewModel
import n0.RxConsumer
import o0.ProfileErrorHandler
import o0.ProfileHandler
import javax.inject.Inject

@HiltViewModel
class ViewModelProfile @Inject constructor() : BaseViewModel() {
    val showLoader = ObservableBoolean(false)
    val showContent = ObservableBoolean(true)
    val name = ObservableString()
    val email = ObservableString("")
    val activityCount = ObservableInt(0)
    /**
     * The like, share and bookmark counts are kept as text starting at "0", while activityCount is
     * an int.
     */
    val likeCount = ObservableString("0")
    val shareCount = ObservableString("0")
    val bookmarkCount = ObservableString("0")
    val userId = ObservableString()
    /**
     * Nullable and typed Any, so observers must check what they receive.
     */
    val profileResult = MutableLiveData<Any?>()
    val profileItems = ObservableArrayList<Any>()

    fun loadProfile(isRefresh: Boolean) {
        if (!application.isNetworkConnected()) {
            errorMessage.set(R.string.msg_error_no_internet)
            return
        }
        // Only one of the two indicators is raised, and nothing in this class clears either.
        if (isRefresh) showRefresh.set(true)
        else showProgress.set(true)
        // Read once, so the same id goes into the request and into ProfileHandler.
        val deviceId = AppUtils.getDeviceId()
        val params = hashMapOf(
            "device_id" to deviceId
        )

        // The subscription is not tracked by the composite disposable
        apiHelper.callGetProfile(params)!!
            .subscribeOn(SchedulerProvider.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                RxConsumer(ProfileHandler(this, deviceId, 0), 24),
                RxConsumer(ProfileErrorHandler(this, 0), 25)
            )
    }

    fun loadActivityCount(isRefresh: Boolean) {
        if (!application.isNetworkConnected()) {
            errorMessage.set(R.string.msg_error_no_internet)
            return
        }
        if (isRefresh) showRefresh.set(true)
        else showProgress.set(true)
        val deviceId = AppUtils.getDeviceId()
        val params = hashMapOf<String, String>()
        // user_id comes from stored preferences through AppUtils. Unlike loadProfile, this map is
        // filled key by key.
        params["user_id"] = AppUtils.getPreferenceString("user_id", preference)
        params["device_id"] = deviceId

        compositeDisposable.add(apiHelper.callMyActivityCount(params)
            ?.subscribeOn(SchedulerProvider.io())
            ?.observeOn(AndroidSchedulers.mainThread())!!
            .subscribe(
                RxConsumer(ProfileHandler(this, deviceId, 1), 26),
                RxConsumer(ProfileErrorHandler(this, 1), 27)
            )
        )
    }
}
