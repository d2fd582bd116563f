/*
 * Holds radio filter state for views to bind to: a search query, a chosen category, lists of all
 * and of selected radios, and a LiveData for results.
 */
package com.velsatec.airnews.businesslogic.viewmodel.fragment;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.MutableLiveData;

import dagger.hilt.android.lifecycle.HiltViewModel;

import observable.ObservableString;

import javax.inject.Inject;

import base.BaseViewModel;

/**
 * Radio filter state: searchQuery, selectedCategory and both lists start empty, and loading starts
 * false.
 */
@HiltViewModel
public final class ViewModelFilterRadio extends BaseViewModel {

    public final ObservableString searchQuery = new ObservableString();
    public final ObservableString selectedCategory = new ObservableString();
    /**
     * Raw LiveData that holds null until a value is posted. The two lists are untyped
     * ObservableArrayLists, so bound views are told when items are added or removed.
     */
    public final MutableLiveData results = new MutableLiveData<>();
    public final ObservableArrayList radios;
    public final ObservableArrayList selectedRadios;
    public final ObservableBoolean loading;

    @Inject
    public ViewModelFilterRadio() {
        radios = new ObservableArrayList<>();
        selectedRadios = new ObservableArrayList<>();
        loading = new ObservableBoolean(false);
    }
}
