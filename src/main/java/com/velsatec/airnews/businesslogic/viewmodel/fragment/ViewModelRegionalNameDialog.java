/*
 * Holds regional name picker state: a search query, a chosen name, lists of all and of selected
 * names, a results LiveData, and a loading flag that starts false.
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
public final class ViewModelRegionalNameDialog extends BaseViewModel {

    public final ObservableString searchQuery = new ObservableString();
    public final ObservableString name = new ObservableString();
    public final MutableLiveData results = new MutableLiveData<>();
    /**
     * Untyped observable lists that start empty. Changes to them reach bound views.
     */
    public final ObservableArrayList names;
    public final ObservableArrayList selectedNames;
    public final ObservableBoolean loading;

    @Inject
    public ViewModelRegionalNameDialog() {
        names = new ObservableArrayList<>();
        selectedNames = new ObservableArrayList<>();
        loading = new ObservableBoolean(false);
    }
}
