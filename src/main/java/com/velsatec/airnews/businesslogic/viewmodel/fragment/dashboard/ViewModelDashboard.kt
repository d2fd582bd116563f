/*
 * Fetches the dashboard content and the notification counts for this device and publishes both
 * through LiveData for the screen to observe. loadNotificationCount saves the device id, requests
 * the counts and adds the four category counts into total_count before it posts them.
 * loadDashboard sends the app language from the "prefNewsOnAir" shared preferences, with the
 * system locale as fallback, and posts the dashboard block. loadDashboard reads the context field,
 * so that field must be set before the call; loadNotificationCount takes its context as an
 * argument. Both pass retryAction, which reloads the dashboard, to manageError.
 */
package com.velsatec.airnews.businesslogic.viewmodel.fragment.dashboard

import android.content.Context
import android.content.ContextWrapper
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import com.velsatec.airnews.R
import com.velsatec.airnews.businesslogic.pojo.PojoDashBoard
import com.velsatec.airnews.businesslogic.pojo.notification.PojoNotificationCountData
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Locale
import javax.inject.Inject
import utils.AppUtils

@HiltViewModel
class ViewModelDashboard @Inject constructor() : BaseViewModel() {
    val isLoading = ObservableBoolean(false)
    val isIdle = ObservableBoolean(true)
    val retryAction: () -> Unit = { loadDashboard() }
    val dashboardItems = ObservableArrayList<com.velsatec.airnews.businesslogic.pojo.dashboard.PojoHomeScreen>()
    val dashboardList = ObservableArrayList<Any>()
    val notificationCount = MutableLiveData<PojoNotificationCountData>()
    val isNotificationVisible = ObservableBoolean()
    val dashboardEvent = MutableLiveData<Any>()
    val dashboardData = MutableLiveData<PojoDashBoard.Dashboard?>()
    /**
     * Must be non-null when loadDashboard runs, because it is dereferenced with !! there.
     */
    var context: Context? = null

    fun loadNotificationCount(context: ContextWrapper?) {
        if (app.isConnected()) {
            val deviceId = AppUtils.getDeviceId()
            val params = HashMap<String, String>()
            // The device_id sent comes from the context overload of getDeviceId, while the value
            // saved below comes from the no-argument overload.
            params["device_id"] = AppUtils.getDeviceId(context!!)
            params["language"] = preferences.getString("user_selected_language_code")

            AppUtils.getDeviceId(context)
            // The id is saved under "user_device_id" before the request is sent.
            AppUtils.savePreference(preferences, "user_device_id", deviceId, deviceId)

            compositeDisposable.add(
                apiHelper.callGetNotificationCount(params)
                    ?.subscribeOn(getSchedulerProvider().io())
                    ?.observeOn(getSchedulerProvider().mainThread())!!
                    .subscribe(
                        { json ->

                            if (json != null) {
                                // A null metadata or a null field throws at the !! inside the
                                // callback. Example: jobs 2, cricket 0, official 1 and liveNews 3
                                // give a total_count of 6.
                                val job = json.metadata?.jobs!!.toInt()
                                val cricket = json.metadata?.cricket!!.toInt()
                                val official = json.metadata?.official!!.toInt()
                                val liveNews = json.metadata?.liveNews!!.toInt()
                                json.total_count =
                                    job + cricket + official + liveNews

                                // postValue hands the value to the main thread later, and if
                                // several posts come before delivery, only the last is kept.
                                notificationCount.postValue(json)
                            }
                        },
                        { throwable ->
                            manageError(throwable, retryAction)
                        }
                    )
            )
        } else {
            errorMessage.set(R.string.no_internet)

        }
    }

    fun loadDashboard() {
        isLoading.set(true)
        isLoading.set(false)
        if (app.isConnected()) {
            loading.set(true)
            val deviceId = AppUtils.getDeviceId()!!
            val params = HashMap<String, String>()
            // If "app_language" was never saved, the device locale's language code, such as "en",
            // is used.
            val language = Locale.getDefault().language
            val sharedpref = app.baseContext.getSharedPreferences("prefNewsOnAir", Context.MODE_PRIVATE)
            val languageCode = sharedpref.getString("app_language", language)
            params["language"] = languageCode!!
            params["device_id"] = AppUtils.getDeviceId(context!!)

            apiHelper.callDashBoard(params)
                ?.subscribeOn(getSchedulerProvider().io())
                ?.observeOn(getSchedulerProvider().mainThread())
                ?.subscribe(
                    { json ->

                        json?.dashboard?.let {
                            // Only the dashboard block is posted; a null body or a null block
                            // posts nothing, so observers keep the previous value.
                            dashboardData.postValue(it)
                        }
                    },
                    { throwable ->
                        manageError(throwable, retryAction)
                    }
                )
        } else {
            errorMessage.set(R.string.no_internet)
        }
        // This runs right after the request is set up, before its reply arrives.
        hideLoading()
    }
}
