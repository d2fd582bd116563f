/*
 * Pages a list into items for a ManKiBaat screen, ten entries per request. It uses one of two
 * endpoints, chosen by whether categorySlug is empty. loadData sets loading and sends the request
 * on the io scheduler. Results and errors come back on the main thread to MannKiBaatHandler
 * instances, through RxConsumer. scrollListener and retryAction are built over this view model.
 * finishLoading and resetState then settle the progress and empty flags from the current items.
 */
package com.velsatec.airnews.businesslogic.viewmodel.fragment

import A0.RetryAction
import M0.AppUtils
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import dagger.hilt.android.lifecycle.HiltViewModel
import f0.ObservableString
import io.reactivex.android.schedulers.AndroidSchedulers
import l0.SchedulerProvider
import m0.BaseViewModel
import n0.RxConsumer
import o0.ManKiBaatScrollListener
import o0.MannKiBaatHandler
import javax.inject.Inject

@HiltViewModel
class ViewModelManKiBaat @Inject constructor() : BaseViewModel() {

    @JvmField
    var loading = false
    /**
     * Sent as the page parameter. loadData reads it but never changes it.
     */
    @JvmField
    var page = 1

    /**
     * While true, loadData keeps showProgress off, as it does while isRefreshing is set.
     * resetState clears both.
     */
    @JvmField
    var refreshed = false

    val items = ObservableArrayList<Any>()
    val retryAction = RetryAction(this, 9)

    val isRefreshing = ObservableBoolean()
    val showRetry = ObservableBoolean()
    val categoryId = ObservableString("")

    /**
     * The slug, not categoryId, picks the endpoint and fills category_id. An empty slug selects
     * the unfiltered list.
     */
    @JvmField
    var categorySlug = ""

    @JvmField
    val scrollListener = ManKiBaatScrollListener(this)

    fun loadData() {
        loading = true
        if (categorySlug.isEmpty()) {
            // Offline, no request is sent. finishLoading hides progress and flags empty only if
            // items already holds nothing.
            if (!isNetworkAvailable()) return finishLoading()

            // The progress indicator appears only when neither refreshed nor isRefreshing is set.
            if (!refreshed && !isRefreshing.get()) showProgress.set(true)

            // limit is fixed at "10" and page is sent as text, so page 3 goes out as page="3".
            val params = hashMapOf(
                "device_id" to AppUtils.getDeviceId(),
                "language" to preference.getString("user_selected_language_code"),
                "page" to page.toString(),
                "limit" to "10"
            )

            // Results and errors go to separate MannKiBaatHandler instances over this view model.
            // The integer codes are passed through as given.
            compositeDisposable.add(
                apiHelper.callGetMannKiBaatList(params)
                    ?.subscribeOn(SchedulerProvider.io())
                    ?.observeOn(AndroidSchedulers.mainThread())!!
                    .subscribe(
                        RxConsumer(MannKiBaatHandler(this, 0), 20),
                        RxConsumer(MannKiBaatHandler(this, 1), 21),
                    )
            )
        } else {
            if (!isNetworkAvailable()) return finishLoading()

            if (!refreshed && !isRefreshing.get()) showProgress.set(true)

            // Same query as the unfiltered branch, with category_id added from categorySlug.
            val params = hashMapOf(
                "device_id" to AppUtils.getDeviceId(),
                "language" to preference.getString("user_selected_language_code"),
                "page" to page.toString(),
                "category_id" to categorySlug,
                "limit" to "10"
            )

            compositeDisposable.add(
                apiHelper.callGetArchivesBySlugtList(params)
                    ?.subscribeOn(SchedulerProvider.io())
                    ?.observeOn(AndroidSchedulers.mainThread())!!
                    .subscribe(
                        RxConsumer(MannKiBaatHandler(this, 2), 22),
                        RxConsumer(MannKiBaatHandler(this, 3), 23),
                    )
            )
        }
    }

    /**
     * Unlike resetState, this leaves loading, refreshed and isRefreshing unchanged.
     */
    fun finishLoading() {
        showProgress.set(false)
        showEmpty.set(items.isEmpty())
    }

    companion object {
        /**
         * Returns every load flag to idle and recomputes showEmpty from items. JvmStatic lets Java
         * code call it on the class directly.
         */
        @JvmStatic
        fun resetState(viewModel: ViewModelManKiBaat) {
            viewModel.loading = false
            viewModel.refreshed = false
            viewModel.isRefreshing.set(false)
            viewModel.showProgress.set(false)
            viewModel.showEmpty.set(viewModel.items.isEmpty())
        }
    }
}
