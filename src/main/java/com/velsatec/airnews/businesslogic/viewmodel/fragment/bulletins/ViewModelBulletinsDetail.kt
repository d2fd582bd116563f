/*
 * Loads the regional languages offered for a city and then pages through that city's bulletins in
 * one chosen language. loadRegionalLanguages fills bulletins with the languages for bulletinsCity.
 * loadBulletinsDetail sends a paged query for one language id, with the city id, the saved
 * language code, a page size of "10" and an optional date range. isSearching is true while a
 * bulletin query runs, and during that time loadRegionalLanguages does nothing at all. Every
 * bulletin query ends in resetState, whether it succeeds, fails or is never sent.
 */
package com.velsatec.airnews.businesslogic.viewmodel.fragment.bulletins

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import base.BaseViewModel
import bulletinlist.ScrollListener
import com.velsatec.airnews.R
import com.velsatec.airnews.businesslogic.pojo.regional_news.PojoRegionalLangaugeData
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import observable.ObservableText
import utils.AppUtils

@HiltViewModel
class ViewModelBulletinsDetail @Inject constructor() : BaseViewModel() {
    /**
     * This reloads the language list, not the bulletin query, and both loads pass it to
     * manageError.
     */
    val retryAction: () -> Unit = { loadRegionalLanguages(true) }
    val isLoading = ObservableBoolean(false)
    val isIdle = ObservableBoolean(true)
    val bulletins = ObservableArrayList<PojoRegionalLangaugeData.RegionalLanguages>()
    val filteredBulletins = ObservableArrayList<PojoRegionalLangaugeData.RegionalLanguages>()
    val searchTerm = ObservableText("")
    val cityId = ObservableText()
    val bulletinsCity = ObservableText()
    /**
     * Set at the start of loadBulletinsDetail and cleared only by resetState.
     */
    var isSearching = false
    var isLoadingMore = false
    /**
     * 1-based. It is reset to 1 by a refresh, by a new language id and by every language load that
     * runs.
     */
    var currentPage = 1
    val languageLabel = ObservableText("")
    val dateRange = ObservableText()
    val dateFrom = ObservableText()
    val dateTo = ObservableText()
    val searchText = ObservableText("")
    /**
     * Built with this view model during construction, after the fields above it have been set.
     */
    val scrollListener = ScrollListener(this)

    /**
     * Both outcome callbacks of loadBulletinsDetail call this, and so does its offline branch, so
     * the flags drop whether the request succeeds, fails or is not sent.
     */
    fun resetState() {
        isSearching = false
        isLoadingMore = false
        isLoading.set(false)
        loading.set(false)
        if (bulletins.isEmpty()) empty.set(true) else empty.set(false)
    }

    fun loadBulletinsDetail(termId: String, isRefresh: Boolean) {
        isSearching = true
        // a different language starts again from the first page
        if (!searchTerm.orEmpty().equals(termId, false)) currentPage = 1
        if (isRefresh) currentPage = 1
        // The id is stored after the comparison, so the next call compares against it. For
        // example, with "3" stored and currentPage 4, a call with "5" sends page 1, while a call
        // with "3" and no refresh sends page 4.
        searchTerm.set(termId)
        if (app.isConnected()) {
            // Only a plain query shows the general loading indicator; a load-more or a pull
            // refresh keeps it off.
            if (!isLoadingMore && !isLoading.get()) loading.set(true)

            // Values may be null, because cityId and the preference are put in as they are.
            val params = hashMapOf<String, String?>("device_id" to AppUtils.getDeviceId())
            params["city_id"] = cityId.get()
            params["language"] = preferences.getString("user_selected_language_code")
            params["limit"] = "10"
            params["page"] = currentPage.toString()
            params["language"] = preferences.getString("user_selected_language_code")
            params["language_id"] = termId
            // Each date is sent only when it is set, after it passes through AppUtils.formatDate;
            // an empty field leaves its key out of the request.
            if (!dateFrom.isEmpty()) params["bulletins_date_from"] = AppUtils.formatDate(dateFrom.orEmpty())
            if (!dateTo.isEmpty()) params["bulletins_date_to"] = AppUtils.formatDate(dateTo.orEmpty())

            compositeDisposable.add(
                apiHelper.callGetBulletinsCitiesByCityId(params)
                    .subscribeOn(getSchedulerProvider().io())
                    .observeOn(getSchedulerProvider().mainThread())
                    .subscribe(
                        { _ ->
                            resetState()
                        }, { throwable ->
                            resetState()
                            // The retry passed here reloads the language list through retryAction.
                            manageError(throwable, retryAction)
                        }
                    )
            )
        } else {
            errorMessage.set(R.string.no_internet)
            resetState()
        }
    }

    fun loadRegionalLanguages(isRefresh: Boolean) {
        // While a bulletin query runs, the whole call is skipped, including the offline message.
        if (!isSearching) {
            currentPage = 1
            isLoadingMore = false
            // isLoading follows isRefresh, so only a refresh shows that indicator; when online,
            // loading is set either way.
            isLoading.set(isRefresh)
            if (app.isConnected()) {
                loading.set(true)

                val params = HashMap<String, String>()
                params["bulletins_city"] = bulletinsCity.orEmpty()

                apiHelper.callRegionalLanguageList(params)
                    .subscribeOn(getSchedulerProvider().io())
                    .observeOn(getSchedulerProvider().mainThread())
                    .subscribe(
                        { json ->
                            loading.set(false)
                            isLoading.set(false)
                            json?.langaugeList?.regionalLanguage?.let { list ->
                                if (isRefresh) bulletins.clear()
                                // Without a refresh the languages are appended: three already
                                // loaded plus a reply of three gives six entries.
                                bulletins.addAll(list)
                                if (bulletins.isEmpty()) empty.set(true) else empty.set(false)
                            } ?: run {
                                if (bulletins.isEmpty()) empty.set(true) else empty.set(false)
                            }
                        }, { throwable ->
                            loading.set(false)
                            isLoading.set(false)
                            error.set(true)
                            // empty is worked out from whatever the list already held, so earlier
                            // languages survive a failure.
                            if (bulletins.isEmpty()) empty.set(true) else empty.set(false)
                            manageError(throwable, retryAction)
                        }
                    )
            } else {
                errorMessage.set(R.string.no_internet)
            }
        }
    }

}
