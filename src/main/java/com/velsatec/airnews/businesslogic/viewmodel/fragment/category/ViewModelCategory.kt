/*
 * Loads the news categories for the user's saved language into categories, and retryAction runs
 * the load again. loading lasts until one of the callbacks runs, while isLoading is raised and
 * cleared around the setup of the request. allCategories is declared here but left empty by this
 * class.
 */
package com.velsatec.airnews.businesslogic.viewmodel.fragment.category

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import base.BaseViewModel
import com.velsatec.airnews.R
import com.velsatec.airnews.businesslogic.pojo.category.PojoCategory
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ViewModelCategory @Inject constructor() : BaseViewModel() {
    val isLoading = ObservableBoolean(false)
    val isIdle = ObservableBoolean(true)
    val retryAction: () -> Unit = { loadCategories() }
    val allCategories = ObservableArrayList<PojoCategory.Data.NewsCategory>()
    val categories = ObservableArrayList<PojoCategory.Data.NewsCategory>()

    fun loadCategories() {
        // isLoading is cleared again as soon as the request has been subscribed, before any reply
        // arrives.
        isLoading.set(true)
        if (app.isConnected()) {
            loading.set(true)
            compositeDisposable.add(
                apiHelper.callCategoryList(preferences.getString("user_selected_language_code"))
                    .subscribeOn(getSchedulerProvider().io())
                    .observeOn(getSchedulerProvider().mainThread())
                    .subscribe(
                        { json ->
                            loading.set(false)
                            // Categories replace the old ones, so a retry or a repeat call does
                            // not duplicate them. allCategories is not filled here.
                            json?.data?.newsCategory?.let { list ->
                                categories.clear()
                                categories.addAll(list)
                            }
                        }, { throwable ->
                            loading.set(false)
                            // manageError receives retryAction, which calls loadCategories again.
                            error.set(true)
                            manageError(throwable, retryAction)
                        }
                    )
            )
        } else {
            // Offline, nothing is sent and categories keeps what it held.
            errorMessage.set(R.string.no_internet)
        }
        isLoading.set(false)
    }
}
