/*
 * Holds state for verifying a mobile one-time code: the number, country code, code, email and new
 * password as empty strings, a loading flag, and LiveData slots for the verify and resend
 * outcomes. validateOtp checks the code locally and reports a problem through the inherited
 * errorMessageRes.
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
     * Returns false after setting errorMessageRes when the code is blank or is not exactly 6
     * characters. Only the length is checked, so "12345" fails with the six-digit message while
     * any 6 characters pass. On success errorMessageRes is left unchanged. The empty check runs
     * first, so a null or "" code gets the enter-code message rather than the length message.
     */
    public final boolean validateOtp() {
        if (TextUtils.isEmpty(otp.get())) {
            errorMessageRes.set(R.string.account_enter_mobile_otp); return false;
        }
        if (otp.getString().length() != 6) {
            errorMessageRes.set(R.string.account_otp_six_digits); return false;
        }
        return true;
    }
}
