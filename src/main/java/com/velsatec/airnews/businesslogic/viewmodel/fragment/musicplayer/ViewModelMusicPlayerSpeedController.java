/*
 * Holds one final observable list of speed options for data binding; Hilt builds it through an
 * empty injected constructor, so the list starts empty.
 */
package com.velsatec.airnews.businesslogic.viewmodel.fragment.musicplayer;

import androidx.databinding.ObservableArrayList;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

import m0.BaseViewModel;

@HiltViewModel
public class ViewModelMusicPlayerSpeedController extends BaseViewModel {
    public final ObservableArrayList speedOptions = new ObservableArrayList();

    @Inject
    public ViewModelMusicPlayerSpeedController() {
    }
}
