/*
 * Declares no fields or methods of its own. It offers only what BaseViewModel gives, and Hilt
 * builds it through the empty constructor.
 */
package com.velsatec.airnews.businesslogic.viewmodel.fragment;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

import base.BaseViewModel;

@HiltViewModel
public final class ViewModelReginoalCategoryRadio extends BaseViewModel {

    @Inject
    public ViewModelReginoalCategoryRadio() {
    }
}
