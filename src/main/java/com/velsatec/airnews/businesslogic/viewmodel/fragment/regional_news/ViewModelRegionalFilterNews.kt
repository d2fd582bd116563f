/*
 * Fetches one of three lookup lists for the regional news filters, chosen by a type string.
 * loadRegionalCities sends the type as the only request parameter. On success it replaces
 * cityList, districtList or categoryList, depending on which constant the type equals. A failure
 * or non-success result sets a generic message. Offline, it sets the no-internet message without
 * making a request. The filter and search strings are bound fields that this class only holds.
 */
package com.velsatec.airnews.businesslogic.viewmodel.fragment.regional_news

import actions.ViewModelAction

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean

import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.velsatec.airnews.R
import com.velsatec.airnews.utils.Constant
import com.velsatec.airnews.utils.ConstantPage

import dagger.hilt.android.lifecycle.HiltViewModel

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.HashMap

import javax.inject.Inject

import base.BaseViewModel

import observable.ObservableString

@HiltViewModel
class ViewModelRegionalFilterNews @Inject constructor() : BaseViewModel() {

    val retryAction = ViewModelAction(this, 4)
    val isEmpty = ObservableBoolean()
    val showEmpty = ObservableBoolean()
    /**
     * Glide transformation that rounds image corners with a radius of 4 pixels.
     */
    val cornerTransform = RoundedCorners(4)

    val cityFilter = ObservableString("")
    val languageFilter = ObservableString("")
    val fromDateFilter = ObservableString("")


    val searchText = ObservableString("")

    val cityList = ObservableArrayList<Any>()

    val districtList = ObservableArrayList< Any>()
    val categoryList = ObservableArrayList<Any>()


    fun loadRegionalCities(type: String) {

        if (networkHelper().isConnected()) {

            showProgress.set(true)

            val paramsMap = HashMap<String, String>()
            paramsMap["type"] = type

            apiService().callRegionalCityList(paramsMap)!!.subscribeOn(schedulerProvider().io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    showProgress.set(false)

                    if (result.success == ConstantPage.SUCCESS) {
                        // A type that matches none of the three constants still makes a successful
                        // request, but no list changes.
                        when (type) {

                            Constant.Companion.Api.CITY_API -> {
                                cityList.clear()
                                // Cleared before filling, so each list holds only its latest
                                // result. The data must be non-null on success because of the !!.
                                cityList.addAll(result.data!!)
                            }

                            Constant.Companion.Api.DISTRICTS_API ->{
                                districtList.clear()
                                districtList.addAll(result.data!!)
                            }

                            Constant.Companion.Api.CATEGORY_API -> {
                                categoryList.clear()
                                categoryList.addAll(result.data!!)
                            }
                        }

                    } else {
                        messageRes.set(R.string.setting_something_want_worng)
                        showProgress.set(false)
                    }

                }, { error ->
                    error.printStackTrace()
                    showProgress.set(false)
                    messageRes.set(R.string.setting_something_want_worng)
                })

        } else {
            // Offline, no request is made and all three lists keep their contents.
            messageRes.set(R.string.no_internet_access)
        }
    }


}
