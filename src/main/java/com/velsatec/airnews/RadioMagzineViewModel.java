/*
 * Keeps one RadioMagzineResporatory per view model, so fetched lists survive configuration
 * changes. The getters cache the repository's LiveData on first call, and the load methods post
 * into those same objects. An observer therefore receives the data whether it subscribes before or
 * after the load is started.
 */
package com.velsatec.airnews;

import Model.AudioModel;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

public class RadioMagzineViewModel extends ViewModel {
    private LiveData<List<AudioModel>> magTypeLiveCatData;
    private LiveData<List<AudioModel>> magListLiveData;

    private RadioMagzineResporatory magResporatory = new RadioMagzineResporatory();

    public  LiveData<List<AudioModel>> getMagListLiveData() {
        if (magListLiveData == null) {
            magListLiveData = magResporatory.getRadoMagList();
        }
        return magListLiveData;
    }
    public  LiveData<List<AudioModel>> getMagTypeLiveCatData() {
        if (magTypeLiveCatData == null) {
            magTypeLiveCatData = magResporatory.getRadioMagType();
        }
        return magTypeLiveCatData;
    }

    public void loadMagTypeData(Context context,String url){
        magResporatory.loadRadioMagTypeData(context,url);
    }
    public void loadMagListData(Context context,String url){
        magResporatory.loadRadioMagListData(context,url);
    }
}
