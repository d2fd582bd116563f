/*
 * Holds name, email and message as observable strings, each starting empty, plus a LiveData for
 * the submit result, all created in the Hilt-injected constructor.
 */
package com.velsatec.airnews.businesslogic.viewmodel.fragment.feedback;

import androidx.lifecycle.MutableLiveData;

import dagger.hilt.android.lifecycle.HiltViewModel;

import f0.ObservableString;

import javax.inject.Inject;

import m0.BaseViewModel;

@HiltViewModel
public final class ViewModelFeedback extends BaseViewModel {
    public final ObservableString nameText;
    public final ObservableString emailText;
    public final ObservableString messageText;
    public final MutableLiveData submitResult;

    @Inject
    public ViewModelFeedback() {
        this.nameText = new ObservableString("");
        this.emailText = new ObservableString("");
        this.messageText = new ObservableString("");
        // Created with no value, so observers get no callback until one is set or posted.
        this.submitResult = new MutableLiveData();
    }
}
