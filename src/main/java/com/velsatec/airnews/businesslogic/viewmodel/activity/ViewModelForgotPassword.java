/*
 * Holds the email entered for a password reset, starting empty, and a LiveData slot for the reset
 * outcome. getValue returns null until a result is set.
 */
package com.velsatec.airnews.businesslogic.viewmodel.activity;

import androidx.lifecycle.MutableLiveData;

import dagger.hilt.android.lifecycle.HiltViewModel;

import observable.ObservableString;

import javax.inject.Inject;

import base.BaseViewModel;

@HiltViewModel
public final class ViewModelForgotPassword extends BaseViewModel {
    public final ObservableString email = new ObservableString("");
    public final MutableLiveData resetResult = new MutableLiveData<>();

    @Inject
    public ViewModelForgotPassword() {
    }
}
