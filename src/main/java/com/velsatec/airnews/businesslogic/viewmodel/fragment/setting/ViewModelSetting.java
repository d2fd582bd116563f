package com.velsatec.airnews.businesslogic.viewmodel.fragment.setting;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

import m0.BaseViewModel;

@HiltViewModel
public final class ViewModelSetting extends BaseViewModel {
    public final ObservableArrayList settingItems;

    @Inject
    public ViewModelSetting() {
        new ObservableBoolean(false);
        new ObservableBoolean(true);
        // This is the only field kept, and it starts empty.
        this.settingItems = new ObservableArrayList();
    }
}
