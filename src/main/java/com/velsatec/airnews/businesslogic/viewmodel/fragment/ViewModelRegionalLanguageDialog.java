/*
 * Holds regional language picker state: a search query, a language name, lists of all and of
 * selected languages, a results LiveData, and a loading flag that starts false.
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
public final class ViewModelRegionalLanguageDialog extends BaseViewModel {

    public final ObservableString searchQuery = new ObservableString();
    public final ObservableString languageName = new ObservableString();
    public final MutableLiveData results = new MutableLiveData<>();
    /**
     * Untyped ObservableArrayLists that start empty. Bound views see each add or removal.
     */
    public final ObservableArrayList languages;
    public final ObservableArrayList selectedLanguages;
    public final ObservableBoolean loading;

    @Inject
    public ViewModelRegionalLanguageDialog() {
        languages = new ObservableArrayList<>();
        selectedLanguages = new ObservableArrayList<>();
        loading = new ObservableBoolean(false);
    }
}
