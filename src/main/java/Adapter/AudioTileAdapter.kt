package Adapter

import Model.AudioModel
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.velsatec.airnews.R

/** Grid tiles (artwork and name) of the podcast categories and radio magazines; a tap opens the entry's screen. */
abstract class AudioTileAdapter(private var audioDetails: List<AudioModel>, protected val context: Context) :
    RecyclerView.Adapter<AudioTileAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById<ImageView>(R.id.audioTileImage)!!
        val title: TextView = view.findViewById<TextView>(R.id.audioTileTitle)!!
    }

    protected fun setAudioDetails(audioDetails: List<AudioModel>) {
        this.audioDetails = audioDetails
    }

    /** The screen the tile opens. */
    abstract fun intentFor(audio: AudioModel): Intent

    /** The tile's name. */
    abstract fun titleOf(audio: AudioModel): String?

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.genb_audio_tile, parent, false))

    override fun getItemCount() = audioDetails.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val audio = audioDetails[position]
        Glide.with(holder.image).load(audio.image).placeholder(R.drawable.img_placeholder).into(holder.image)
        holder.title.text = titleOf(audio)
        holder.itemView.setOnClickListener {
            context.startActivity(intentFor(audio).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
