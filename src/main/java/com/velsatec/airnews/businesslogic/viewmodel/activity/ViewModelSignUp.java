/*
 * Holds the registration form. Each text input has its own validity flag and its own int error
 * slot, and the form also holds a terms flag, a mobile field, an optional profile image file and a
 * LiveData slot for the result. No validation runs here; the flags and error slots change only
 * when something sets them.
 */
package com.velsatec.airnews.businesslogic.viewmodel.activity;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.MutableLiveData;

import dagger.hilt.android.lifecycle.HiltViewModel;

import observable.ObservableString;

import java.io.File;

import javax.inject.Inject;

import base.BaseViewModel;

@HiltViewModel
public final class ViewModelSignUp extends BaseViewModel {

    public final ObservableString   name            = new ObservableString("");
    /**
     * Every validity flag starts false, so a form judged only by these flags counts as invalid
     * until each flag is set to true.
     */
    public final ObservableBoolean  nameValid       = new ObservableBoolean();
    /**
     * Every error slot starts at 0, which means no error has been set.
     */
    public final ObservableInt      nameErrorRes    = new ObservableInt();

    public final ObservableString   lastName        = new ObservableString("");
    public final ObservableBoolean  lastNameValid   = new ObservableBoolean();
    public final ObservableInt      lastNameErrorRes = new ObservableInt();

    public final ObservableString   email           = new ObservableString("");
    public final ObservableBoolean  emailValid      = new ObservableBoolean();
    public final ObservableInt      emailErrorRes   = new ObservableInt();

    public final ObservableString   password        = new ObservableString("");
    public final ObservableBoolean  passwordValid   = new ObservableBoolean();
    public final ObservableInt      passwordErrorRes = new ObservableInt();

    public final ObservableString   confirmPassword = new ObservableString("");
    public final ObservableBoolean  confirmPasswordValid = new ObservableBoolean();
    public final ObservableInt      confirmPasswordErrorRes = new ObservableInt();

    /**
     * Starts false, so the terms have to be accepted before this flag reads true.
     */
    public final ObservableBoolean  termsAccepted   = new ObservableBoolean();

    public final MutableLiveData signUpResult;
    public final ObservableInt messageRes;
    public final ObservableString mobile;

    /**
     * Hilt builds this; mobile starts empty, like the other text fields.
     */
    @Inject
    public ViewModelSignUp() {
        signUpResult = new MutableLiveData<>();
        messageRes = new ObservableInt();
        mobile = new ObservableString();
    }
    /**
     * A plain mutable field, null until assigned. Because it is not observable, assigning it does
     * not notify bound views.
     */
    public File profileImage;
}
