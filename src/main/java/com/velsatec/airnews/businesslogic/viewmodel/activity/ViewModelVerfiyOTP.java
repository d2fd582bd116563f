package com.velsatec.airnews.businesslogic.viewmodel.activity;

import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.MutableLiveData;

import dagger.hilt.android.lifecycle.HiltViewModel;

import observable.ObservableString;

import javax.inject.Inject;

import base.BaseViewModel;

/**
 * Holds OTP, email and new-password input for verification and resend, with each result in its own
 * LiveData.
 */
@HiltViewModel
public final class ViewModelVerfiyOTP extends BaseViewModel {

    public final ObservableString mobile      = new ObservableString("");
    public final ObservableString otp         = new ObservableString("");
    public final ObservableString email       = new ObservableString("");
    public final ObservableString newPassword = new ObservableString("");
    public final ObservableString countryCode = new ObservableString("");
    public final ObservableBoolean  loading     = new ObservableBoolean(false);

    public final MutableLiveData verifyResult = new MutableLiveData<>();
    public final MutableLiveData resendResult = new MutableLiveData<>();

    @Inject
    public ViewModelVerfiyOTP() {}

    /**
     * Returns true only for a non-empty OTP of exactly six characters; otherwise it sets
     * errorMessageRes and returns false. The empty check runs first, so the length check only sees
     * non-empty text.
     */
    public final boolean validateOtp() {
        ObservableString otpField = otp;
        boolean empty = TextUtils.isEmpty(otpField.get());
        ObservableInt errorMessageRes = this.errorMessageRes;
        if (empty) {
            errorMessageRes.set(2131952261); return false;
        }
        if (otpField.getString().length() != 6) {
            errorMessageRes.set(2131952262); return false;
        }
        return true;
    }
}
