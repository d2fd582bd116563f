/*
 * Carries no state of its own; Hilt creates it through an empty injected constructor.
 */
package com.velsatec.airnews.businesslogic.viewmodel.fragment.web_view;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

import m0.BaseViewModel;

@HiltViewModel
public class ViewModelWebView extends BaseViewModel {
    @Inject
    public ViewModelWebView() {
    }
}
