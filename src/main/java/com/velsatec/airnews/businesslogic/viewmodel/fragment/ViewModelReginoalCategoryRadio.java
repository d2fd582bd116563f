package com.velsatec.airnews.businesslogic.viewmodel.fragment;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.MutableLiveData;

import dagger.hilt.android.lifecycle.HiltViewModel;

import observable.ObservableString;

import javax.inject.Inject;

import base.BaseViewModel;

/**
 * Declares no fields of its own beyond what BaseViewModel provides, so bindings find nothing here
 * to observe.
 */
@HiltViewModel
public final class ViewModelReginoalCategoryRadio extends BaseViewModel {

    @Inject
    public ViewModelReginoalCategoryRadio() {
        new ObservableString();
        new ObservableString();
        new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
        new ObservableArrayList<>();
        new ObservableArrayList<>();
        new ObservableBoolean(false);
    }
}
