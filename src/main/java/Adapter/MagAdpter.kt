package Adapter

import Model.AudioModel
import android.content.Context
import android.content.Intent
import com.velsatec.airnews.Radio_Magzine_Activity_List

/**
 * The radio magazines; a tap opens the magazine's episodes with its header (channel and programme
 * text). The flag is passed by its one caller as false and changes nothing here.
 */
class MagAdpter(audioDetails: List<AudioModel>, context: Context, @Suppress("UNUSED_PARAMETER") isHome: Boolean) :
    AudioTileAdapter(audioDetails, context) {

    override fun titleOf(audio: AudioModel) = audio.title

    override fun intentFor(audio: AudioModel): Intent =
        Intent(context, Radio_Magzine_Activity_List::class.java)
            .putExtra("pid", audio.id)
            .putExtra("magimg", audio.image)
            .putExtra("magtitle", audio.title)
            .putExtra("mag_dec", audio.description)
            .putExtra("pro_dec", audio.info)

    /** Shows the search result. */
    fun filterList(filteredList: List<AudioModel>) {
        setAudioDetails(filteredList)
        notifyDataSetChanged()
    }
}
