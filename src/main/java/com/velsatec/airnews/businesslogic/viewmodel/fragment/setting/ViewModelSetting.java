/*
 * Exposes one observable list of setting items for data binding, assigned once in the
 * Hilt-injected constructor, so binders keep the same list reference.
 */
package com.velsatec.airnews.businesslogic.viewmodel.fragment.setting;

import androidx.databinding.ObservableArrayList;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

import m0.BaseViewModel;

@HiltViewModel
public final class ViewModelSetting extends BaseViewModel {
    public final ObservableArrayList settingItems;

    @Inject
    public ViewModelSetting() {
        // Starts empty.
        this.settingItems = new ObservableArrayList();
    }
}
