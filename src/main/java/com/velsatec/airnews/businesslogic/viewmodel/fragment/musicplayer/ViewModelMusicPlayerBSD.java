package com.velsatec.airnews.businesslogic.viewmodel.fragment.musicplayer;

import androidx.collection.a_2;
import androidx.databinding.ObservableInt;

import dagger.hilt.android.lifecycle.HiltViewModel;

import f0.ObservableString;

import java.util.Arrays;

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
    public final String formatTime(long j) {
        long millisPerHour = 3600000;
        // The hour count is computed but left out of the result, so 3,725,000 ms leaves a
        // remainder of 125,000 and gives "02:05".
        long hours = j / millisPerHour;
        long remainder = j % millisPerHour;
        long millisPerMinute = 60000;
        long minutes = remainder / millisPerMinute;
        // Division truncates toward zero, so negative input yields negative parts printed with a
        // minus sign.
        long seconds = remainder % millisPerMinute / 1000;
        String minutesText = String.format("%02d", Arrays.copyOf(new Object[]{Long.valueOf(minutes)}, 1));
        return a_2.m(minutesText, ":", String.format("%02d", Arrays.copyOf(new Object[]{Long.valueOf(seconds)}, 1)));
    }
}
