package Adapter

import Model.AudioModel
import Services.MyService
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.velsatec.airnews.R

/**
 * Episode rows shared by the podcast and magazine episode lists: artwork, title and date, the row
 * the player is on highlighted. A tap starts MyService on that entry of the screen's list, with
 * the album title (activity) that tells the screen its own items play.
 */
abstract class AudioListAdapter(
    private var audioDetails: List<AudioModel>,
    private val context: Context,
    private val activity: String
) : RecyclerView.Adapter<AudioListAdapter.ViewHolder>() {

    private var selectedItem = -1

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById<ImageView>(R.id.audioRowImage)!!
        val title: TextView = view.findViewById<TextView>(R.id.audioRowTitle)!!
        val subtitle: TextView = view.findViewById<TextView>(R.id.audioRowSubtitle)!!
    }

    fun setAudioDetails(audioDetails: List<AudioModel>) {
        this.audioDetails = audioDetails
    }

    fun setSelectedItem(position: Int) {
        selectedItem = position
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.genb_audio_row, parent, false))

    override fun getItemCount() = audioDetails.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val audio = audioDetails[position]
        Glide.with(holder.image).load(audio.image).placeholder(R.drawable.img_placeholder).into(holder.image)
        holder.title.text = audio.title
        holder.subtitle.text = audio.info
        holder.itemView.setBackgroundColor(if (position == selectedItem) context.getColor(R.color.genb_selected) else Color.TRANSPARENT)
        holder.itemView.setOnClickListener {
            context.startService(
                Intent(context, MyService::class.java)
                    .putExtra("index", position)
                    .putExtra("title", audio.title)
                    .putExtra("link", audio.audiourl)
                    .putExtra("state", audio.description)
                    .putExtra("image", audio.image)
                    .putExtra("activity", activity)
            )
        }
    }
}
