/*
 * Requests the bulletin cities for the user's saved language and fills filter option lists from
 * the filter block of the response. loadBulletins asks for up to 1000 entries on page 1. On
 * success typeMap, periodMap and languageMap are cleared, and then typeMap and languageMap are
 * refilled, so repeated calls do not pile up entries. cities, bulletins and the other filter lists
 * are not changed by this class. retryAction simply calls loadBulletins again.
 */
package com.velsatec.airnews.businesslogic.viewmodel.fragment.bulletins

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import base.BaseViewModel
import com.velsatec.airnews.R
import com.velsatec.airnews.businesslogic.pojo.bulletins.PojoBulletinsFromCities
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import observable.ObservableText

@HiltViewModel
class ViewModelBulletins @Inject constructor() : BaseViewModel() {
    val cities = ObservableArrayList<PojoBulletinsFromCities.Data.CitiesName>()
    val bulletins = ObservableArrayList<bulletinsDetail>()
    val retryAction: () -> Unit = { loadBulletins() }
    val isLoading = ObservableBoolean(false)
    val isIdle = ObservableBoolean(true)
    val cityName = ObservableText()
    val subtitle = ObservableText()
    val filteredBulletins = ObservableArrayList<bulletinsDetail>()
    val categoryFilterOptions = ObservableArrayList<pojoNearMeNewsData.DataFilter.CategoryList>()
    val filterOptions = ObservableArrayList<pojoNearMeNewsData.DataFilter.TypeList>()
    val typeMap = ObservableArrayList<pojoNearMeNewsData.DataFilter.ArtcleType>()
    val periodMap = ObservableArrayList<pojoNearMeNewsData.DataFilter.Period>()
    val languageMap = ObservableArrayList<pojoNearMeNewsData.DataFilter.Language>()
    val selectedLanguage = ObservableText()

    fun loadBulletins() {
        isLoading.set(true)
        if (app.isConnected()) {
            loading.set(true)
            // The language code is read from preferences under "user_selected_language_code".
            val languageCode = preferences.getString("user_selected_language_code")

            compositeDisposable.add(
                apiHelper.callBulletinsFromCities(languageCode, 1000, 1)
                    .subscribeOn(getSchedulerProvider().io())
                    .observeOn(getSchedulerProvider().mainThread())
                    .subscribe(
                        { json ->
                            loading.set(false)

                            // The lists are cleared before the response is read, so a response
                            // with no filter block leaves them empty instead of holding entries
                            // from an earlier call.
                            typeMap.clear()
                            periodMap.clear()
                            languageMap.clear()

                            // artcleType entries go to typeMap and languages to languageMap; a
                            // null filter or a null list adds nothing.
                            json?.data?.filter?.let { filter ->
                                filter.artcleType?.forEach {
                                    typeMap.add(it)
                                }
                                filter.languages?.forEach {
                                    languageMap.add(it)
                                }
                            }

                        }, { throwable ->
                            loading.set(false)
                            // On failure the error flag is raised and manageError gets the
                            // throwable.
                            error.set(true)
                            manageError(throwable)
                        }
                    )
            )
        } else {
            // Offline, no request is sent and loading is left as it was.
            errorMessage.set(R.string.no_internet)
        }
        // This runs right after the request is subscribed and before any response arrives, so
        // isLoading covers only the setup. loading is the flag that lasts until a callback runs.
        isLoading.set(false)
    }

}
