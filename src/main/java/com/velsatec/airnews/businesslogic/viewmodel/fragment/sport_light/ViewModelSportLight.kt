/*
 * Loads a paged list through callSportLight for the category held in category, ten items per
 * request, and exposes it to data binding as an observable list with refreshing, loading and empty
 * flags. retryAction calls loadSportLight, which passes the device id, category and page on the io
 * scheduler and delivers the result on the main thread to onSuccess or onError. Both callbacks
 * call resetState first. onSuccess then appends or replaces items and decides the end by comparing
 * the list size with total_records from the response.
 */
package com.velsatec.airnews.businesslogic.viewmodel.fragment.sport_light

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import base.BaseViewModel
import base.errorMessage
import binding.ObservableString
import com.velsatec.airnews.R
import com.velsatec.airnews.businesslogic.pojo.sportLight.PojoSportLightData
import dagger.hilt.android.lifecycle.HiltViewModel
import helper.DeviceInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.IOException
import javax.inject.Inject
import sportlight.SportHandler

@HiltViewModel
class ViewModelSportLight @Inject constructor() : BaseViewModel() {

    /**
     * Exposes the private loadSportLight as a value for callers outside the class.
     */
    val retryAction = { loadSportLight() }
    /**
     * Starts false, because ObservableBoolean() has no initial value argument.
     */
    val refreshing: ObservableBoolean = ObservableBoolean()
    val visible = ObservableBoolean()
    private var requesting = false
    private var endReached = false
    val items: ObservableArrayList<Any> = ObservableArrayList()
    var page = 1
    /**
     * Its current value is passed as the category argument on every request.
     */
    val category = ObservableString()
    val query = ObservableString("")
    private val handler = SportHandler(this)

    private fun loadSportLight() {
        requesting = true
        if (networkUtils.isNetworkConnected()) {
            // The loading indicator appears only when the end has not been reached and no refresh
            // is running.
            if (!endReached && !refreshing.get()) {
                loading.set(true)
            }
            val deviceId = DeviceInfo.getDeviceId()
            apiService.callSportLight(
                deviceId,
                category.get(),
                "10",
                page.toString()
            )
                .subscribeOn(schedulerProvider.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onSuccess(it) }, { onError(it) })
                .apply {
                    // Kept in disposables with the view model's other subscriptions.
                    disposables.add(this)
                }
        } else {
            // Only the error message is set here; resetState is not called, so requesting stays
            // true and the indicators keep their current state.
            errorMessage.set(R.string.msg_error_no_internet)
        }
    }


    private fun onError(throwable: Throwable) {
        resetState()
        throwable.printStackTrace()
        errorMessage.set(
            when (throwable) {
                is IOException -> R.string.msg_error_no_internet
                else -> R.string.msg_error_general
            }
        )
    }

    private fun onSuccess(response: PojoSportLightData) {
        resetState()
        if (response.data.isNotEmpty()) {
            // The local page counter decides replacement, not a page field from the response:
            // while page is still 1, the list is cleared first.
            if (page <= 1) {
                items.clear()
            }
            items.addAll(response.data)
            page++
            if (items.size >= response.total_records.toInt()) {
                endReached = true
            }
        }else{
            // An empty page ends paging and leaves page unchanged.
            endReached = true
        }
        empty.set(items.isEmpty())
    }

    // Clears the request flags and updates the empty state from the list.
    private fun resetState() {
        requesting = false
        // Clearing endReached here means onSuccess must decide it again after this call.
        endReached = false
        refreshing.set(false)
        loading.set(false)
        if (items.isEmpty()) {
            empty.set(true)
        } else {
            empty.set(false)
        }
    }
}
