package Adapter

import Model.AudioModel
import android.content.Context
import android.content.Intent
import com.velsatec.airnews.PodCast_News

/** The podcast categories (one entry each, its news category as name); a tap opens the category's episodes. */
class PodCastCategoryAdpter(audioDetails: List<AudioModel>, context: Context) : AudioTileAdapter(audioDetails, context) {

    override fun titleOf(audio: AudioModel) = audio.description

    override fun intentFor(audio: AudioModel): Intent =
        Intent(context, PodCast_News::class.java)
            .putExtra("newscat", audio.description)
            .putExtra("image_url", audio.image)
}
