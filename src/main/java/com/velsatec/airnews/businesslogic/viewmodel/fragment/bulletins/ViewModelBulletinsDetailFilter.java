/*
 * Holds two final observable string fields in a view model that Hilt builds through its empty
 * injected constructor, so each field keeps one instance for the view model's lifetime.
 */
package com.velsatec.airnews.businesslogic.viewmodel.fragment.bulletins;

import dagger.hilt.android.lifecycle.HiltViewModel;

import f0.ObservableString;

import javax.inject.Inject;

import m0.BaseViewModel;

@HiltViewModel
public final class ViewModelBulletinsDetailFilter extends BaseViewModel {
    public final ObservableString firstFilterValue = new ObservableString();
    public final ObservableString secondFilterValue = new ObservableString();

    @Inject
    public ViewModelBulletinsDetailFilter() {
    }

}
