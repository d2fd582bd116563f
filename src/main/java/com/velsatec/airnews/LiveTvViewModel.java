/*
 * ViewModel that owns one LiveTvResporatory, created in its constructor. It hands out that
 * repository's LiveData, cached on first request, and forwards each load call. Every load issues a
 * new request, and results arrive through the same LiveData.
 */
package com.velsatec.airnews;

import Model.TVDetails;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

public class LiveTvViewModel extends ViewModel {
  private LiveTvResporatory resporatory;
  private LiveData<List<TVDetails>> tvLiveData;

  public LiveData<List<TVDetails>> getTvLiveData() {
    // The repository's LiveData never changes, so fetching it once and caching it is enough.
    if (tvLiveData == null) {
      tvLiveData = resporatory.getLiveTVData();
    }

    return tvLiveData;
  }

  public LiveTvViewModel() {
    this.resporatory = new LiveTvResporatory();
  }


//  Loading the LiveTV data
  public void loadLiveTVData(Context ctx){
    resporatory.loadLiveTVData(ctx);
  }

}
