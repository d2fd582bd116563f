package Adapter

import Model.AudioModel
import android.content.Context

/** The episodes of one radio magazine; they play as "MAG". */
class MagListAdapter(audioDetails: List<AudioModel>, context: Context) :
    AudioListAdapter(audioDetails, context, "MAG")
