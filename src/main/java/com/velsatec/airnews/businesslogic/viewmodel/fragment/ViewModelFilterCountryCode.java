/*
 * Holds country dial-code picker state: the chosen dial code and country name, full and selected
 * code lists, a results LiveData, and a loading flag that starts false.
 */
package com.velsatec.airnews.businesslogic.viewmodel.fragment;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.MutableLiveData;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

import base.BaseViewModel;

@HiltViewModel
public final class ViewModelFilterCountryCode extends BaseViewModel {

    /**
     * Plain fields that start as "", so reading them never gives null until they are reassigned.
     */
    public String dialCode = "";
    public String countryName = "";

    public final MutableLiveData results = new MutableLiveData<>();
    public final ObservableArrayList countryCodes = new ObservableArrayList<>();
    public final ObservableArrayList selectedCountryCodes = new ObservableArrayList<>();
    public final ObservableBoolean loading = new ObservableBoolean(false);

    @Inject
    public ViewModelFilterCountryCode() {
    }
}
