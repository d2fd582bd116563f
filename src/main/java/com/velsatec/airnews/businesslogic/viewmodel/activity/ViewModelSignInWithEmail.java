/*
 * Holds email sign-in state for views to bind to: email and password inputs that start empty, a
 * loading flag, an int message slot, and a LiveData slot for the login outcome.
 */
package com.velsatec.airnews.businesslogic.viewmodel.activity;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.MutableLiveData;

import dagger.hilt.android.lifecycle.HiltViewModel;

import observable.ObservableString;

import javax.inject.Inject;

import base.BaseViewModel;

@HiltViewModel
public final class ViewModelSignInWithEmail extends BaseViewModel {

    public final MutableLiveData loginResult = new MutableLiveData<>();

    public final ObservableString email;
    public final ObservableString password;

    public final ObservableBoolean loading;

    public final ObservableInt messageRes;

    @Inject
    public ViewModelSignInWithEmail() {
        email = new ObservableString("");
        password = new ObservableString("");
        // The no-argument constructors start loading at false and messageRes at 0, so 0 means no
        // message has been set.
        loading = new ObservableBoolean();
        messageRes = new ObservableInt();
    }
}
