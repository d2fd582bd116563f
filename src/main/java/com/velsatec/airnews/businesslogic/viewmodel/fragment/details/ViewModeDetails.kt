/*
 * Fetches one news item from the API and spreads the reply over data-binding observables and
 * LiveData for a details screen. loadNewsDetails is the entry point: it checks connectivity,
 * builds the request from the item id, the saved language and the device id, subscribes on the io
 * scheduler and handles the reply on the main thread. The reply's message code picks the outcome:
 * 0 shows an empty state, 1 copies the item's fields, images and comments into the observables,
 * and failures set errorMessage from BaseViewModel.
 */
package com.velsatec.airnews.businesslogic.viewmodel.fragment.details

import android.content.Context
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import com.velsatec.airnews.R
import com.velsatec.airnews.businesslogic.pojo.details.PojoDetails
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Locale
import javax.inject.Inject
import observable.ObservableString
import scheduler.SchedulerProvider
import utils.DeviceUtils
import viewmodel.BaseViewModel

@HiltViewModel
class ViewModeDetails @Inject constructor() : BaseViewModel() {
    /**
     * Set true only for message code 0; this class never sets it back to false.
     */
    val showEmptyState = ObservableBoolean()
    val isLoading = ObservableBoolean(false)
    val showContent = ObservableBoolean(true)
    val headline = ObservableString()
    val summary = ObservableString()
    val source = ObservableString()
    val sourceUrl = ObservableString()
    val detailsLink = MutableLiveData<Any>()
    val isVisible = ObservableBoolean()
    val author = ObservableString()
    val publishedDate = ObservableString()
    val thumbnail = ObservableString()
    val category = ObservableString()
    val detailsData = MutableLiveData<PojoDetails>()

    val pageCount = ObservableInt()
    val itemCount = ObservableInt()


    val isVisibleKannada = ObservableBoolean(false)

    val languageChange = MutableLiveData<Boolean>()
    val showToolbar = ObservableBoolean(true)
    val items = ObservableArrayList<Any>()
    val value = ObservableArrayList<Any>()
    val isRefreshing = ObservableBoolean(false)
    val showRetry = ObservableBoolean()
    val selectedPosition = ObservableInt()

    val shareNews = MutableLiveData<String>()
    val shareUrlForIntent = MutableLiveData<String>()
    val bookmarkLiveData = MutableLiveData<String>()

    val isBookmarked = ObservableBoolean(false)
    val isOffline = ObservableBoolean(true)
    val isShareEnabled = ObservableBoolean(false)

    val isLiked = ObservableBoolean(false)
    val isExpanded = ObservableBoolean(false)
    val isBookmarkedLiveData = MutableLiveData(false)
    val isLikedLiveData = MutableLiveData(false)
    val commentsLiveData = MutableLiveData<Any>()

    val isFullscreen = ObservableBoolean()
    val readerModeLiveData = MutableLiveData<Any>()

    val relatedItems = ObservableArrayList<Any>()
    val comments = ObservableArrayList<Any>()

    fun loadNewsDetails(id: String) {
        // Offline, no request is made and only errorMessage is set to the device error.
        if (mApplication.isNetworkConnected()) {
            showProgress.set(true)

            val deviceId = DeviceUtils.deviceId()!!

            val params = HashMap<String, String>().apply {
                put("id", id)
                // The language comes from the prefNewsOnAir preferences under app_language and
                // falls back to the device locale's language code, e.g. "en", when nothing is
                // saved.
                put(
                    "language",
                    mApplication.baseContext.getSharedPreferences("prefNewsOnAir", Context.MODE_PRIVATE)
                        .getString("app_language", Locale.getDefault().language)!!
                )
                put("device_id", deviceId)
            }
            // beforeRequest runs only when callGetNewsDetails returns a non-null observable; the
            // call runs on the io scheduler and both callbacks run on the main thread, so they can
            // update the bound observables directly.
            apiHelper.callGetNewsDetails(params)?.also { beforeRequest() }?.subscribeOn(SchedulerProvider.io())
                ?.observeOn(AndroidSchedulers.mainThread())?.subscribe(
                    { response ->

                        showProgress.set(false)

                        if (response != null) {

                            // The whole reply is published before its codes are checked, so
                            // observers of detailsData also receive empty and failed replies.
                            detailsData.value = response

                            if (response.success == true) {
                                // Codes other than 0, 1 and 2 match no branch and change nothing,
                                // the same as code 2.
                                when (response.message) {
                                    0 -> {
                                        // No record found
                                        showEmptyState.set(true)
                                    }

                                    2 -> {
                                        // Failed
                                    }

                                    1 -> {
                                        // load news details
                                        headline.set(response.data?.headline)
                                        summary.set(response.data?.summary)
                                        source.set(response.data?.source)
                                        author.set(response.data?.author)
                                        // The number of images, or 0 when imageData is null; e.g.
                                        // a list of 3 images gives 3.
                                        itemCount.set(response.data?.imageData?.count() ?: 0)
                                        category.set(response.data?.category)
                                        publishedDate.set(response.data?.publishedDate)
                                        thumbnail.set(response.data?.thumbnail)
                                        // Only the exact string "1" counts as true; "0", "true" or
                                        // null all give false, while bookmarkLiveData below
                                        // receives the raw string.
                                        isBookmarked.set(response.data?.isBookmark == "1")
                                        isLiked.set(response.data?.isLike == "1")
                                        bookmarkLiveData.value = response.data?.isBookmark

                                        response.data?.imageData?.let {
                                            // Cleared first so a reload replaces the images.
                                            items.clear()
                                            items.addAll(it)
                                        }
                                        // A null comment list leaves the comments from an earlier
                                        // load in place, as a null imageData does for items.
                                        response.data?.comments?.let {
                                            comments.clear()
                                            comments.addAll(it)
                                        }
                                    }
                                }
                            } else {
                                // A reply whose success is false or null counts as a server error,
                                // whatever its message code.
                                errorMessage.set(R.string.text_error_server)
                            }
                        }
                    }
                ) {
                    // Any error from the request hides progress and reports a server error; fields
                    // filled by an earlier load keep their values.
                    showProgress.set(false)
                    errorMessage.set(R.string.text_error_server)
                }
        } else
            errorMessage.set(R.string.text_error_device)
    }
}
