/*
 * Holds state filter data: a search query and a chosen state, lists of all and of selected states,
 * a results LiveData, and a loading flag that starts false.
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
public final class ViewModelFilterState extends BaseViewModel {

    public final ObservableString searchQuery = new ObservableString();
    public final ObservableString selectedState = new ObservableString();
    public final MutableLiveData results = new MutableLiveData<>();
    /**
     * Untyped observable lists that start empty. Any element type can be stored, and bound views
     * see each change.
     */
    public final ObservableArrayList states;
    public final ObservableArrayList selectedStates;
    public final ObservableBoolean loading;

    @Inject
    public ViewModelFilterState() {
        states = new ObservableArrayList<>();
        selectedStates = new ObservableArrayList<>();
        loading = new ObservableBoolean(false);
    }
}
