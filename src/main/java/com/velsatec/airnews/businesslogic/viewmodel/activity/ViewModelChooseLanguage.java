/*
 * Holds the languages offered for selection in an ObservableArrayList, so bound views are told of
 * every add or removal. The list starts empty, and Hilt creates the instance.
 */
package com.velsatec.airnews.businesslogic.viewmodel.activity;

import androidx.databinding.ObservableArrayList;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

import base.BaseViewModel;
import com.velsatec.airnews.businesslogic.pojo.PojoLanguage;

@HiltViewModel
public final class ViewModelChooseLanguage extends BaseViewModel {
    public final ObservableArrayList<PojoLanguage> languages = new ObservableArrayList<>();

    @Inject
    public ViewModelChooseLanguage() {
    }
}
