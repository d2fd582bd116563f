/*
 * Holds location search state: city, country and recent-search lists, three filter flags that
 * start false, and a results LiveData. The query, location name and region name are each kept
 * twice, once as an ObservableString and once as a plain String that starts as "".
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
public final class ViewModelSearchLocation extends BaseViewModel {
    public final ObservableArrayList cities = new ObservableArrayList<>();
    public final ObservableArrayList countries = new ObservableArrayList<>();
    public final ObservableBoolean hasCityFilter = new ObservableBoolean(false);
    public final ObservableBoolean hasCountryFilter = new ObservableBoolean(false);
    public final ObservableBoolean hasRegionFilter = new ObservableBoolean(false);
    public final ObservableArrayList recentSearches = new ObservableArrayList<>();
    public final ObservableString searchQuery = new ObservableString();
    /**
     * Nothing here links searchQueryText to searchQuery, or the other observable and plain pairs.
     * Code that changes one copy has to update the other itself.
     */
    public String searchQueryText = "";

    public final ObservableString locationName = new ObservableString();
    public String locationNameText = "";

    public final ObservableString regionName = new ObservableString();
    public String regionNameText = "";

    public final MutableLiveData results = new MutableLiveData<>();

    @Inject
    public ViewModelSearchLocation() {
    }
}
