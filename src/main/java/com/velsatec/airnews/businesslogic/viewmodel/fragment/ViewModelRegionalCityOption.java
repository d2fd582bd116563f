/*
 * Holds regional city picker state: a search query, a city name, lists of all and of selected
 * cities, a results LiveData, and a loading flag that starts false.
 */
package com.velsatec.airnews.businesslogic.viewmodel.fragment;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.MutableLiveData;

import dagger.hilt.android.lifecycle.HiltViewModel;

import observable.ObservableString;

import javax.inject.Inject;

import base.BaseViewModel;

@HiltViewModel
public final class ViewModelRegionalCityOption extends BaseViewModel {

    public final ObservableString searchQuery = new ObservableString();
    public final ObservableString cityName = new ObservableString();
    public final MutableLiveData results = new MutableLiveData<>();
    /**
     * Both lists are untyped and start empty, and bound views are notified of every add or
     * removal.
     */
    public final ObservableArrayList cities;
    public final ObservableArrayList selectedCities;
    public final ObservableBoolean loading;

    @Inject
    public ViewModelRegionalCityOption() {
        cities = new ObservableArrayList<>();
        selectedCities = new ObservableArrayList<>();
        loading = new ObservableBoolean(false);
    }
}
