/*
 * Loads a paged list of special programs, ten per request, and exposes it to data binding through
 * observable flags and an observable list. retryAction starts loadPrograms, which sends the
 * current page number to the API on the io scheduler and delivers the result on the main thread to
 * onSuccess or onError. Both callbacks first call resetState, so requesting, refreshing, loading
 * and endReached are cleared before the list and the end flag are updated. The page counter moves
 * forward only after a successful, non-empty response.
 */
package com.velsatec.airnews.businesslogic.viewmodel.fragment.special_programs

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import base.BaseViewModel
import base.errorMessage
import binding.ObservableString
import com.velsatec.airnews.R
import com.velsatec.airnews.businesslogic.pojo.special_programs.PojoSpecialPrograms
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.IOException
import javax.inject.Inject
import programs.ProgramsHandler

@HiltViewModel
class ViewModelSpecialPrograms @Inject constructor() : BaseViewModel() {

    /**
     * Exposes the private loadPrograms as a value, so callers outside the class can start or
     * repeat a load.
     */
    val retryAction = { loadPrograms() }
    val refreshing: ObservableBoolean = ObservableBoolean(false)
    val visible = ObservableBoolean(true)
    var requesting = false
    var endReached = false
    val items: ObservableArrayList<Any> = ObservableArrayList()
    /**
     * Next page to request; starts at 1 and is incremented after each non-empty response.
     */
    var page = 1
    private val query = ObservableString("")
    val handler = ProgramsHandler(this)

    private fun loadPrograms() {
        requesting = true
        if (networkUtils.isNetworkConnected()) {
            // The loading indicator is shown only when the end has not been reached and no refresh
            // is running.
            if (!endReached && !refreshing.get()) {
                loading.set(true)
            }

            val options = hashMapOf("limit" to "10")
            options["page"] = page.toString()
            apiService.callSpecialProgramList(options)
                .subscribeOn(schedulerProvider.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onSuccess(it) }, { onError(it) })
                .apply {
                    // Kept in disposables together with the view model's other subscriptions.
                    disposables.add(this)
                }
        } else {
            errorMessage.set(R.string.msg_error_no_internet)
            // Without a connection no request is made, but resetState still clears requesting and
            // the indicators.
            resetState()
        }
    }


    private fun onError(throwable: Throwable) {
        resetState()
        throwable.printStackTrace()
        // An IOException maps to the no-internet message; every other error maps to the general
        // one.
        errorMessage.set(
            when (throwable) {
                is IOException -> R.string.msg_error_no_internet
                else -> R.string.msg_error_general
            }
        )
    }

    private fun onSuccess(response: PojoSpecialPrograms) {
        resetState()
        if (response.list.isNotEmpty()) {
            // A response for page 1 or lower replaces the list instead of appending to it, and
            // also sets the query from the response.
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
            // An empty page also marks the end, and page is not advanced.
            endReached = true
        }
        empty.set(items.isEmpty())
    }

    // Clears the request flags and updates the empty state from the list.
    private fun resetState() {
        requesting = false
        // endReached is cleared on every reset, so onSuccess must recompute it after calling this.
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
