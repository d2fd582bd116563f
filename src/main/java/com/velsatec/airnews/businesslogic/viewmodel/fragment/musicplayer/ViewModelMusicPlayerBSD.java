package com.velsatec.airnews.businesslogic.viewmodel.fragment.musicplayer;

import androidx.databinding.ObservableInt;

import dagger.hilt.android.lifecycle.HiltViewModel;

import f0.ObservableString;

import javax.inject.Inject;

import m0.BaseViewModel;

@HiltViewModel
public class ViewModelMusicPlayerBSD extends BaseViewModel {
    public final ObservableString elapsedTime;
    public final ObservableString totalTime;
    public final ObservableInt progress;
    public final ObservableInt duration;

    @Inject
    public ViewModelMusicPlayerBSD() {
        this.elapsedTime = new ObservableString("");
        this.totalTime = new ObservableString("");
        this.progress = new ObservableInt(0);
        this.duration = new ObservableInt(0);
    }

    // Formats milliseconds as "mm:ss" within the current hour
    public final String formatTime(long ms) {
        long millisPerHour = 3600000;
        // The hours are left out of the result, so 3,725,000 ms leaves a remainder of 125,000 and
        // gives "02:05".
        long remainder = ms % millisPerHour;
        long millisPerMinute = 60000;
        long minutes = remainder / millisPerMinute;
        // Division truncates toward zero, so negative input yields negative parts printed with a
        // minus sign.
        long seconds = remainder % millisPerMinute / 1000;
        return String.format("%02d", minutes) + ":" + String.format("%02d", seconds);
    }
}
