/*
 * Wraps one NewsResporatory so its LiveData and loads last as long as the ViewModel.
 * getNewsLiveData hands out the repository's single LiveData, and loadNewsData passes its third
 * argument on as the request URL.
 */
package com.velsatec.airnews;

import Model.NewsHeadlineDetails;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

public class NewsViewModel extends ViewModel {
    private NewsResporatory newsResporatory = new NewsResporatory();
    private LiveData<List<NewsHeadlineDetails>> newsLiveData;

    public LiveData<List<NewsHeadlineDetails>> getNewsLiveData() {
        newsLiveData = newsResporatory.getNewsData();
        return newsLiveData;
    }

    public void loadNewsData(Context context, int category, String language) {
        newsResporatory.loadNewsData(context, category,language);
    }
}
