/*
 * One adapter serves two holder classes. getItemViewType reads each Episode's id,
 * onCreateViewHolder inflates the tile layout for 2 and the row layout for anything else, and
 * onBindViewHolder fills whichever holder it receives by checking its class.
 */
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
 * Episodes of on-demand programmes. Each Episode's id is its row's view type: 1 a list row
 * (number, description, date) on the programme's page, 2 a home tile (thumbnail and programme).
 * The list is held by reference: callers change it and notify.
 */
class EpisodeListAdapter(private val episodeList: List<Episode>, private val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class EpisodeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! lookups throw as soon as a holder is created from a layout that lacks one of
         * these ids, rather than later at bind time.
         */
        val episodeNo: TextView = view.findViewById<TextView>(R.id.episodeNo)!!
        val episodeTitle: TextView = view.findViewById<TextView>(R.id.episodeTitle)!!
        val episodeDate: TextView = view.findViewById<TextView>(R.id.episodeDate)!!
    }

    class HomeEpisodeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById<ImageView>(R.id.image)!!
        val title: TextView = view.findViewById<TextView>(R.id.title)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Every type but 2 gets a list row, so an Episode with id 0 or 1 shows as a row.
        return if (viewType == 2) {
            HomeEpisodeViewHolder(inflater.inflate(R.layout.home_fragment_tile, parent, false))
        } else {
            EpisodeViewHolder(inflater.inflate(R.layout.episode_list, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val episode = episodeList[position]
        if (holder is HomeEpisodeViewHolder) {
            holder.title.text = Html.fromHtml(episode.progTitle)
            // An empty, null or literal "null" thumbnail loads the bundled air2 image instead.
            val request = if (episode.thumbnail.isNullOrEmpty() || episode.thumbnail == "null") {
                Picasso.get().load(R.mipmap.air2)
            } else {
                Picasso.get().load(episode.thumbnail)
            }
            // fit waits until the ImageView has its laid-out size, then scales the image to it.
            request.fit().transform(RoundedCornersTransform(20, 0, RoundedCornersTransform.CornerType.TOP)).into(holder.image)
        } else if (holder is EpisodeViewHolder) {
            // Example: episodeNo "12" shows "12. ", and a null episodeNo shows "null. ".
            holder.episodeNo.text = "${episode.episodeNo}. "
            holder.episodeTitle.text = Html.fromHtml(episode.episodeDescription)
            holder.episodeDate.text = episode.audioDob
        }
    }

    override fun getItemCount(): Int = episodeList.size

    /**
     * The type is read per position on each layout pass, so callers must notify after changing the
     * shared list, or types and counts no longer match it.
     */
    override fun getItemViewType(position: Int): Int = episodeList[position].id
}
