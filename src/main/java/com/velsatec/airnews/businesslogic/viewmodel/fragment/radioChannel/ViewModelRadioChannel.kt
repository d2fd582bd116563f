/*
 * Takes a ready channel list, fills several bound lists from it and marks which channels are saved
 * as favourites. setChannels copies the input into allChannels, filteredChannels, channelList and
 * originalChannels. It then signals dataLoadedLive, hides progress and reads a comma-separated id
 * string from private shared preferences. Channels whose id is in that set get favourite 1 and
 * join favoriteChannels; all others get 0. appContext must be set before setChannels, since the
 * preferences are read through it with !!.
 */
package com.velsatec.airnews.businesslogic.viewmodel.fragment.radioChannel

import android.content.Context

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.velsatec.airnews.businesslogic.pojo.radio_channel.PojoRadioChannelList

import dagger.hilt.android.lifecycle.HiltViewModel

import observable.ObservableString

import java.util.ArrayList

import javax.inject.Inject

import base.BaseViewModel

@HiltViewModel
class ViewModelRadioChannel @Inject constructor() : BaseViewModel() {

    var appContext: Context? = null
    val isLoading = ObservableBoolean(false)
    val channelsLiveData = MutableLiveData<ArrayList<PojoRadioChannelList>>()


    val favoriteChannels = ObservableArrayList<PojoRadioChannelList>()
    val allChannels = ObservableArrayList<PojoRadioChannelList>()
    val filteredChannels = ObservableArrayList<PojoRadioChannelList>()

    val channelList = ObservableArrayList<PojoRadioChannelList>()
    val originalChannels = ObservableArrayList<PojoRadioChannelList>()



    val searchText = ObservableString()
    val hasFavoriteLive = MutableLiveData<Boolean>()
    val dataLoadedLive = MutableLiveData<Boolean>()

    fun setChannels(channels: ArrayList<PojoRadioChannelList>) {

        isLoading.set(true)
        isLoading.set(false)

        /* ---------------- ALL CHANNELS FIRST ---------------- */

        // Save original list
        allChannels.clear()
        allChannels.addAll(channels)

        Gson().toJson(allChannels)

        // First render all channels
        filteredChannels.clear()
        filteredChannels.addAll(allChannels)

        // Setup channelList
        channelList.clear()
        channelList.addAll(channels)

        originalChannels.clear()
        originalChannels.addAll(channels)

        // All data loaded
        dataLoadedLive.value = true
        showProgress.set(false)

        /* ---------------- GET FAVORITES ---------------- */

        val prefs = appContext!!
            .getSharedPreferences("prefNewsOnAir", Context.MODE_PRIVATE)

        // Ids are stored as one comma-separated string, so "12,40" becomes the set {"12", "40"}.
        // Matching is exact, so a space after a comma would stop an id from matching.
        val favIds = prefs.getString("radioFavId", "")

        favoriteChannels.clear()

        // Favorite ids as a set
        val favSet: Set<String> =
            favIds?.split(",")
                ?.toSet()
                ?: emptySet()

        /* ---------------- MARK FAV IN ALL LIST ---------------- */

        for (i in originalChannels.indices) {

            val isFav = favSet.contains(originalChannels[i].getChannelId())
            // Every channel is set to 1 or 0, so flags left by an earlier call are overwritten.
            originalChannels[i].setFavorite(if (isFav) 1 else 0)

            if (favSet.contains(originalChannels[i].getChannelId())) {
                // Only ever set to true here; with no favourites it keeps whatever value it held
                // before.
                hasFavoriteLive.value = true
                favoriteChannels.add(originalChannels[i])
            }
        }

        // Update UI list again after marking fav
        allChannels.clear()
        // Refilled after marking so that observers of allChannels and filteredChannels get a fresh
        // change once the favourite flags are set.
        allChannels.addAll(originalChannels)
        filteredChannels.clear()
        filteredChannels.addAll(channels)
    }

}
