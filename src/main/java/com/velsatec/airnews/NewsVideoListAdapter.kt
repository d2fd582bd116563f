package com.velsatec.airnews

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso

/**
 * Videos of a news video playlist. Each NewsVideo's id is its row's view type: 1 a home tile
 * (thumbnail and title), 2 a list row (also the date) under the playing video. The list is held
 * by reference: callers change it and notify.
 */
class NewsVideoListAdapter(private val videoList: List<NewsVideo>, private val context: Context) :
    RecyclerView.Adapter<NewsVideoListAdapter.VideoViewHolder>() {

    class VideoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById<ImageView>(R.id.image)!!
        val title: TextView = view.findViewById<TextView>(R.id.title)!!
        val time: TextView? = view.findViewById<TextView>(R.id.time)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
        val layout = if (viewType == 1) R.layout.home_fragment_video_tile else R.layout.list
        return VideoViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false))
    }

    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
        val video = videoList[position]
        holder.title.text = Html.fromHtml(video.title)
        holder.time?.text = video.date
        val request = if (video.thumbnail.isNullOrEmpty()) Picasso.get().load(R.mipmap.air2) else Picasso.get().load(video.thumbnail)
        request.fit().transform(RoundedCornersTransform(20, 0, RoundedCornersTransform.CornerType.TOP)).into(holder.image)
    }

    override fun getItemCount(): Int = videoList.size

    override fun getItemViewType(position: Int): Int = videoList[position].id
}
