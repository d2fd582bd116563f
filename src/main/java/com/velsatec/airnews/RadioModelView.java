/*
 * Wraps a RadioResporatory: getNewsLiveData returns the repository's channel LiveData, cached on
 * first call, and loadRadioData starts the fetch that fills it.
 */
package com.velsatec.airnews;

import Model.AudioModel;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

public class RadioModelView extends ViewModel {
    private LiveData<List<AudioModel>> radioLiveData;
    private RadioResporatory radioResporatory = new RadioResporatory();
    public LiveData<List<AudioModel>> getNewsLiveData() {
        if (radioLiveData == null) {
            radioLiveData = radioResporatory.getRadioData();
        }
        return radioLiveData;
    }
    public void loadRadioData(Context context){
        radioResporatory.loadRadioData(context);
    }
}
