/*
 * Wraps PodCastResporatory for an activity, handing out its two LiveData lists and forwarding load
 * requests, so the data outlives configuration changes along with the ViewModel. The getters cache
 * the repository's LiveData on first use. Because the repository keeps the same objects, later
 * loads reach observers that are already attached.
 */
package com.velsatec.airnews;

import Model.AudioModel;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

public class PodCastViewModel extends ViewModel {

    private PodCastResporatory podCastResporatory;
    private LiveData<List<AudioModel>> podCastLiveData;
    private LiveData<List<AudioModel>> podCastLiveCatData;

    public PodCastViewModel(){
        podCastResporatory= new PodCastResporatory();
    }

    public LiveData<List<AudioModel>> getPodcastLiveData()
    {
        if (podCastLiveData==null){
            podCastLiveData= podCastResporatory.getPodCastData();
            }
        return podCastLiveData;
    }

    public LiveData<List<AudioModel>> getPodcastLiveCatData()
    {
        if (podCastLiveCatData==null){
            podCastLiveCatData= podCastResporatory.getPodCastCatData();
        }
        return podCastLiveCatData;
    }

    public void loadPodCastCatData(Context context,String url){
        podCastResporatory.loadPodcastCatData(context,url);
    }

    /**
     * The Context goes straight to the repository, which uses it for its request queue and its
     * loading dialog.
     */
    public void loadPodCastData(Context context,String url,String categnm){
        podCastResporatory.loadRadioData(context,url,categnm);
    }
}
