/*
 * Pages the user's "view" activity into items, ten per request, through callMyActivityList.
 * loadActivities checks the network, raises showProgress and subscribes on the io scheduler.
 * Results and errors are posted on the main thread to ActivityHandler and ActivityErrorHandler,
 * wrapped in ActivityConsumer. refresh restarts from page 1 only when no load is in flight.
 * resetState returns the flags to idle. scrollListener and retryAction are built over this view
 * model.
 */
package com.velsatec.airnews.businesslogic.viewmodel.fragment

import A0.RetryAction
import M0.AppUtils
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import com.velsatec.airnews.R
import dagger.hilt.android.lifecycle.HiltViewModel
import f0.ObservableString
import g2.ActivityHandler
import io.reactivex.android.schedulers.AndroidSchedulers
import l0.SchedulerProvider
import m0.BaseViewModel
import o0.ActivityConsumer
import o0.ActivityErrorHandler
import o0.ViewScrollListener
import javax.inject.Inject

@HiltViewModel
class ViewModelYourActivityView @Inject constructor() : BaseViewModel() {

    /**
     * Guards refresh against overlapping loads. In this class only resetState clears it.
     */
    var loading = false
    /**
     * Cleared by refresh and resetState; nothing here sets it true.
     */
    var endReached = false
    val retryAction = RetryAction(this, 12)
    val showLoader = ObservableBoolean(false)
    /**
     * Starts false here, while the like and share view models start it true.
     */
    val showContent = ObservableBoolean(false)
    val items = ObservableArrayList<Any>()
    /**
     * Sent as the page parameter; refresh puts it back to 1.
     */
    var page = 1

    val categoryId = ObservableString("")
    val scrollOffset = ObservableInt(0)

    val scrollListener = ViewScrollListener(this)

    fun loadActivities() {
        // Set before the network check. refresh() does nothing while this is true, and resetState
        // clears it, offline too.
        loading = true
        if (!application.isNetworkConnected()) {
            // errorMessage carries the no-internet string resource, and no request is sent.
            errorMessage.set(R.string.msg_error_no_internet)
            resetState(this)
            return
        }

        showProgress.set(true)
        val deviceId = AppUtils.getDeviceId()
        // Sends limit "10" and page as text; on page 2 the query has page="2", activity="view".
        val params = HashMap<String, String>()
        params["device_id"] = deviceId
        params["limit"] = "10"
        params["activity"] = "view"
        params["language"] = preference.getString("user_selected_language_code")
        params["page"] = page.toString()

        compositeDisposable.add(
            apiHelper.callMyActivityList(params)
                ?.subscribeOn(SchedulerProvider.io())
                ?.observeOn(AndroidSchedulers.mainThread())!!
                .subscribe(
                    ActivityConsumer(ActivityHandler(this, deviceId, 12), 10),
                    ActivityConsumer(ActivityErrorHandler(this, 4), 11)
                )
        )
    }

    fun refresh(show: Boolean) {
        // A refresh that arrives mid-request is dropped, not queued. For example, refresh(true)
        // then changes nothing, not even showLoader.
        if (!loading) {
            page = 1
            scrollOffset.set(0)  // Reset offset
            endReached = false
            // The show argument decides whether the loader appears for this refresh.
            showLoader.set(show)
            loadActivities()
        }
    }

    companion object {
        @JvmStatic
        fun resetState(viewModel: ViewModelYourActivityView) {
            viewModel.loading = false       // Reset loading flag
            viewModel.endReached = false    // Reset pagination end flag
            viewModel.showLoader.set(false) // Hide loader
            viewModel.showProgress.set(false) // Hide progress
            viewModel.showEmpty.set(viewModel.items.isEmpty()) // Show empty state only if no items
        }
    }
}
