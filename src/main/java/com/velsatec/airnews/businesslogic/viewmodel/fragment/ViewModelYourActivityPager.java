/*
 * Declares no state or methods of its own. Everything it offers comes from BaseViewModel, and Hilt
 * builds it through the empty constructor.
 */
package com.velsatec.airnews.businesslogic.viewmodel.fragment;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

import base.BaseViewModel;

@HiltViewModel
public final class ViewModelYourActivityPager extends BaseViewModel {

    @Inject
    public ViewModelYourActivityPager() {
    }
}
