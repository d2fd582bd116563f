package Adapter

import Model.AudioModel
import android.content.Context

/** The episodes of one podcast category; they play as "PODCAST". */
class Podcast_hour_Adapter(audioDetails: List<AudioModel>, context: Context) :
    AudioListAdapter(audioDetails, context, "PODCAST") {

    /** Shows the search result. */
    fun filterList(filteredList: ArrayList<AudioModel>) {
        setAudioDetails(filteredList)
        notifyDataSetChanged()
    }
}
