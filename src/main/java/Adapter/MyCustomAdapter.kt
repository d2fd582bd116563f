package Adapter

import Model.AudioModel
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.velsatec.airnews.R

/**
 * The radio stations: mode 1 lists them (artwork, name, state, favourite star), mode 3 is the
 * favourites row (artwork tiles). Taps go to the screen's listener.
 */
class MyCustomAdapter(
    private var audioDetails: List<AudioModel>,
    @Suppress("UNUSED_PARAMETER") context: Context,
    private val mode: Int,
    private val listener: OnItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(position: Int, audiodetails: AudioModel)
        fun onFavoriteClick(position: Int, audiodetails: AudioModel)
    }

    class RowHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById<ImageView>(R.id.audioRowImage)!!
        val title: TextView = view.findViewById<TextView>(R.id.audioRowTitle)!!
        val subtitle: TextView = view.findViewById<TextView>(R.id.audioRowSubtitle)!!
        val favorite: ImageView = view.findViewById<ImageView>(R.id.audioRowFavorite)!!
    }

    class TileHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById<ImageView>(R.id.audioTileImage)!!
        val title: TextView = view.findViewById<TextView>(R.id.audioTileTitle)!!
    }

    fun setAudioDetails(audioDetails: List<AudioModel>) {
        this.audioDetails = audioDetails
    }

    /** Shows the search result. */
    fun filterList(filteredList: ArrayList<AudioModel>) {
        audioDetails = filteredList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (mode == 3) TileHolder(inflater.inflate(R.layout.genb_audio_tile, parent, false))
        else RowHolder(inflater.inflate(R.layout.genb_audio_row, parent, false))
    }

    override fun getItemCount() = audioDetails.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val audio = audioDetails[position]
        if (holder is RowHolder) {
            Glide.with(holder.image).load(audio.image).placeholder(R.drawable.img_placeholder).into(holder.image)
            holder.title.text = audio.title
            holder.subtitle.text = audio.description
            holder.favorite.visibility = View.VISIBLE
            holder.favorite.setImageResource(if (audio.isFavorite) android.R.drawable.btn_star_big_on else android.R.drawable.btn_star_big_off)
            holder.favorite.setOnClickListener { listener.onFavoriteClick(position, audio) }
        } else if (holder is TileHolder) {
            Glide.with(holder.image).load(audio.image).placeholder(R.drawable.img_placeholder).into(holder.image)
            holder.title.text = audio.title
        }
        holder.itemView.setOnClickListener { listener.onItemClick(position, audio) }
    }
}
