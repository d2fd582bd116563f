/*
 * Holds state for verifying an email one-time code: email, password and code strings that start
 * empty, a loading flag, and LiveData slots for the verify and resend outcomes. validateOtp checks
 * the code before any request is made.
 */
package com.velsatec.airnews.businesslogic.viewmodel.activity;

import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.MutableLiveData;

import dagger.hilt.android.lifecycle.HiltViewModel;

import observable.ObservableString;

import javax.inject.Inject;

import base.BaseViewModel;
import com.velsatec.airnews.R;

@HiltViewModel
public final class ViewModelVerfiyOTPWithEmail extends BaseViewModel {

    public final ObservableString password = new ObservableString("");
    public final ObservableString email = new ObservableString("");
    public final ObservableString otp   = new ObservableString("");
    public final ObservableBoolean  loading = new ObservableBoolean(false);

    public final MutableLiveData verifyResult = new MutableLiveData<>();
    public final MutableLiveData resendResult = new MutableLiveData<>();

    @Inject
    public ViewModelVerfiyOTPWithEmail() {}

    /**
     * Same rules as the mobile version. A blank code (null or "") sets the enter-email-code
     * message, any length other than 6 sets the six-digit message, and both cases return false. A
     * 6-character code returns true and leaves errorMessageRes unchanged.
     */
    public final boolean validateOtp() {
        if (TextUtils.isEmpty(otp.get())) {
            errorMessageRes.set(R.string.account_enter_email_otp); return false;
        }
        if (otp.getString().length() != 6) {
            errorMessageRes.set(R.string.account_otp_six_digits); return false;
        }
        return true;
    }
}
