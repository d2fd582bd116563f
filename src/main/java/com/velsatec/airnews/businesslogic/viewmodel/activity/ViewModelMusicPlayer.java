/*
 * Keeps player screen state in observable fields that views bind to: title, subtitle, progress and
 * duration, an artwork top offset, and two LiveData flags for the previous and next buttons.
 * formatTime turns a millisecond count into mm:ss text.
 */
package com.velsatec.airnews.businesslogic.viewmodel.activity;

import androidx.databinding.ObservableInt;
import androidx.lifecycle.MutableLiveData;

import dagger.hilt.android.lifecycle.HiltViewModel;

import observable.ObservableString;

import javax.inject.Inject;

import base.BaseViewModel;

@HiltViewModel
public class ViewModelMusicPlayer extends BaseViewModel {

    // 🔹 UI state
    public final ObservableString  title;
    public final ObservableString  subtitle;
    public final ObservableInt     progress;
    public final ObservableInt     duration;
    // Top margin of the artwork: the screen's top inset
    public final ObservableInt     topOffset = new ObservableInt(0);
    // Whether the queue has an item before / after the current one
    public final MutableLiveData<Boolean> hasPrevious;
    public final MutableLiveData<Boolean> hasNext;

    @Inject
    public ViewModelMusicPlayer() {
        title = new ObservableString("");
        subtitle = new ObservableString("");
        progress = new ObservableInt(0);
        duration = new ObservableInt(0);
        // A no-argument MutableLiveData holds null, so both flags read null, not false, until they
        // are first set.
        hasPrevious = new MutableLiveData<>();
        hasNext = new MutableLiveData<>();
    }

    // Utility: formats milliseconds as mm:ss
    public final String formatTime(long ms) {
        long hourMillis = 3600000;
        // Whole hours are dropped before splitting. For 3,725,000 ms (1 h 2 min 5 s) the remainder
        // is 125,000, which gives 2 minutes and 5 seconds, so the result is "02:05" and the hour
        // is lost.
        long remainder = ms % hourMillis;
        long minuteMillis = 60000;
        long minutes = remainder / minuteMillis;
        // Java's % keeps the sign, so a negative ms gives negative minutes and seconds in the
        // output.
        long seconds = remainder % minuteMillis / 1000;
        return String.format("%02d", minutes) + ":" + String.format("%02d", seconds);
    }
}
