/*
 * Holds the form state for a password change: three text inputs that start empty, which views can
 * bind to and observe, and a LiveData slot for the outcome. The class has no logic of its own.
 */
package com.velsatec.airnews.businesslogic.viewmodel.activity;

import androidx.lifecycle.MutableLiveData;

import dagger.hilt.android.lifecycle.HiltViewModel;

import observable.ObservableString;

import javax.inject.Inject;

import base.BaseViewModel;

@HiltViewModel
public final class ViewModelChangePassword extends BaseViewModel {
    public final ObservableString oldPassword = new ObservableString("");
    public final ObservableString newPassword = new ObservableString("");
    public final ObservableString confirmPassword = new ObservableString("");
    /**
     * Raw MutableLiveData with no value until one is posted, so observers get nothing at first and
     * it can carry any object type.
     */
    public final MutableLiveData changeResult = new MutableLiveData<>();

    @Inject
    public ViewModelChangePassword() {
    }
}
