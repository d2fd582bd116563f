/*
 * Holds city filter state for views to bind to: a search query, a city name, raw observable lists
 * of results and selected items, a LiveData for item clicks, and a loading flag that starts false.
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
public final class ViewModelFilterCity extends BaseViewModel {

    public final ObservableString searchQuery;
    public final ObservableString cityName;
    /**
     * Raw LiveData that holds null until a click posts a value, and it can carry any object type.
     */
    public final MutableLiveData clickItem;
    public final ObservableArrayList results;
    public final ObservableArrayList selectedItems;
    public final ObservableBoolean loading;

    @Inject
    public ViewModelFilterCity() {
        searchQuery = new ObservableString();
        cityName = new ObservableString();
        clickItem = new MutableLiveData<>();
        results = new ObservableArrayList<>();
        selectedItems = new ObservableArrayList<>();
        loading = new ObservableBoolean(false);
    }
}
