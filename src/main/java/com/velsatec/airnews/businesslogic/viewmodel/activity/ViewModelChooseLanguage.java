package com.velsatec.airnews.businesslogic.viewmodel.activity;

import androidx.databinding.ObservableArrayList;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

import base.BaseViewModel;

/**
 * Hilt-built holder for the language list; data binding watches the ObservableArrayList for
 * changes.
 */
@HiltViewModel
public final class ViewModelChooseLanguage extends BaseViewModel {
    public final ObservableArrayList languages = new ObservableArrayList<>();

    @Inject
    public ViewModelChooseLanguage() {
    }
}
