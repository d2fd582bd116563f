/*
 * Holds country filter state: a country name and code, lists of countries and of selected
 * countries, a click LiveData, and a loading flag.
 */
package com.velsatec.airnews.businesslogic.viewmodel.fragment;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.MutableLiveData;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

import base.BaseViewModel;

@HiltViewModel
public final class ViewModelFilterCountry extends BaseViewModel {

    /**
     * Plain strings that start as "". They are not observable, so changing them does not update
     * bound views.
     */
    public String countryName = "";
    public String countryCode = "";
    public final MutableLiveData clickItem = new MutableLiveData<>();

    public final ObservableArrayList countries;
    public final ObservableArrayList selectedCountries;
    public final ObservableBoolean loading;

    @Inject
    public ViewModelFilterCountry() {
        countries = new ObservableArrayList<>();
        selectedCountries = new ObservableArrayList<>();
        loading = new ObservableBoolean(false);
    }
}
