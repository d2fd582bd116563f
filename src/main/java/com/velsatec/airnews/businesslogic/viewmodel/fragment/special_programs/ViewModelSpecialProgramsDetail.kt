/*
 * Loads a paged detail list of special programs, ten items per request and filtered by the type
 * field, and publishes it to data binding through observable flags and an observable list.
 * retryAction calls loadDetail, which sends the page number, the device id and type on the io
 * scheduler and passes the result on the main thread to onSuccess or onError. Both callbacks begin
 * with resetState, which clears requesting, refreshing, loading and endReached before the list and
 * the end flag are updated. page advances only after a non-empty response.
 */
package com.velsatec.airnews.businesslogic.viewmodel.fragment.special_programs

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import base.BaseViewModel
import base.errorMessage
import binding.ObservableString
import com.velsatec.airnews.R
import com.velsatec.airnews.businesslogic.pojo.special_programs.PojoSpecialProgramsDetail
import dagger.hilt.android.lifecycle.HiltViewModel
import helper.DeviceInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.IOException
import javax.inject.Inject
import programs.DetailHandler

@HiltViewModel
class ViewModelSpecialProgramsDetail @Inject constructor() : BaseViewModel() {

    /**
     * Exposes the private loadDetail as a value, so callers outside the class can start or retry a
     * load.
     */
    val retryAction = { loadDetail() }
    val refreshing: ObservableBoolean = ObservableBoolean(false)
    val visible = ObservableBoolean(true)
    var requesting = false
    var endReached = false
    val items: ObservableArrayList<Any> = ObservableArrayList()
    var page = 1
    private val query = ObservableString("")
    val handler = DetailHandler(this)

    /**
     * Sent as the type option on every request, so it should be assigned before the first load.
     */
    var type = ""

    private fun loadDetail() {
        requesting = true
        if (networkUtils.isNetworkConnected()) {
            // The loading indicator is shown only when the end has not been reached and no refresh
            // is running.
            if (!endReached && !refreshing.get()) {
                loading.set(true)
            }
            val deviceId = DeviceInfo.getDeviceId()
            val options = hashMapOf("limit" to "10")
            options["page"] = page.toString()
            // The id from DeviceInfo is sent with every page request.
            options["device_id"] = deviceId
            options["type"] = type
            apiService.callSpecialProgramDetail(options)
                .subscribeOn(schedulerProvider.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onSuccess(it) }, { onError(it) })
                .apply {
                    // Kept in disposables with the view model's other subscriptions.
                    disposables.add(this)
                }
        } else {
            errorMessage.set(R.string.msg_error_no_internet)
            // Without a connection nothing is requested, but resetState still clears requesting
            // and the indicators.
            resetState()
        }
    }


    private fun onError(throwable: Throwable) {
        resetState()
        throwable.printStackTrace()
        // An IOException selects the no-internet message; any other throwable selects the general
        // message.
        errorMessage.set(
            when (throwable) {
                is IOException -> R.string.msg_error_no_internet
                else -> R.string.msg_error_general
            }
        )
    }

    private fun onSuccess(response: PojoSpecialProgramsDetail) {
        resetState()
        if (response.list.isNotEmpty()) {
            // A response for page 1 or lower replaces the list and sets the query from the
            // response; later pages are appended.
            if (response.page <= 1) {
                items.clear()
                query.set(response.query)
            }
            items.addAll(response.list)
            page++
            if (response.page == response.list.last().total_page) {
                endReached = true
            }
        }else{
            // An empty list ends paging and leaves page unchanged.
            endReached = true
        }
        empty.set(items.isEmpty())
    }

    // Clears the request flags and updates the empty state from the list.
    private fun resetState() {
        requesting = false
        // Clearing endReached here means onSuccess has to set it again after this call.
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
