/*
 * Holds mobile sign-in state: the number, a country code stored as an int, the one-time code, and
 * a LiveData slot for the outcome.
 */
package com.velsatec.airnews.businesslogic.viewmodel.activity;

import androidx.databinding.ObservableInt;
import androidx.lifecycle.MutableLiveData;

import dagger.hilt.android.lifecycle.HiltViewModel;

import observable.ObservableString;

import javax.inject.Inject;

import base.BaseViewModel;

/**
 * mobile and otp start empty, as in email sign-in, and countryCode starts at 0.
 */
@HiltViewModel
public final class ViewModelSignInWithMobile extends BaseViewModel {

    public final ObservableString mobile = new ObservableString();
    /**
     * A raw, untyped LiveData that holds null until something posts a result to it.
     */
    public final MutableLiveData loginResult = new MutableLiveData<>();
    public final ObservableInt countryCode = new ObservableInt();
    public final ObservableString otp = new ObservableString();

    @Inject
    public ViewModelSignInWithMobile() {
    }
}
