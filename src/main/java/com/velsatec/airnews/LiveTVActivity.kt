/*
 * onCreate connects an ExoPlayer to the player view and builds a two-column channel grid on the
 * channels list, then observes the view model. Each emitted list refills channels in place, moves
 * the matching news channel to the front, redraws the grid and plays the channel at index. A click
 * reported by RecyclerTouchListener plays that position through the same play method.
 */
package com.velsatec.airnews

import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ui.StyledPlayerView

/**
 * Live TV: plays a channel of the TV feed (LiveTvViewModel), the one at the extra "index" of the list
 * home shows (the language's news channel first), else the first, with the channels below to switch to.
 */
class LiveTVActivity : AppCompatActivity() {

    /**
     * ListAdapter holds this same list, so it is cleared and refilled in place and then announced
     * with notifyDataSetChanged.
     */
    private val channels = ArrayList<Info>()
    /**
     * Null once onDestroy has released it, so later play calls do nothing.
     */
    private var player: ExoPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_live_tv)
        player = ExoPlayer.Builder(this).build()
        findViewById<StyledPlayerView>(R.id.liveTVPlayerView)!!.player = player
        val channelsView = findViewById<RecyclerView>(R.id.liveTVChannelsRecyclerView)!!
        channelsView.layoutManager = GridLayoutManager(this, 2)
        channelsView.adapter = ListAdapter(channels, this)
        channelsView.addOnItemTouchListener(RecyclerTouchListener(this, channelsView, object : RecyclerTouchListener.ClickListener {
            override fun onClick(view: View, position: Int) = play(position)
        }))
        val lang = getSharedPreferences("UserDetails", MODE_PRIVATE).getString("language", "english")
        val index = intent.getIntExtra("index", 0)
        val viewModel = ViewModelProvider(this).get(LiveTvViewModel::class.java)
        viewModel.tvLiveData.observe(this) { list ->
            channels.clear()
            // id 21 is the view type ListAdapter receives. The feed's thumbnail goes into
            // description and stillImage into image, and link holds the stream that play loads.
            list.mapTo(channels) { Info(21, it.category, it.title, it.thumbnail, it.stillImage, null, null, it.link, false) }
            // the same channel first as home's list, whose position "index" is: DD News in Hindi, else DD India
            val names = if (lang == "hindi") listOf("ddnews", "dd news") else listOf("dd india", "ddindia")
            // Matching ignores case and works by substring, so "DD India HD" matches "dd india".
            // Only the first match moves, and with no match the feed order stays.
            channels.firstOrNull { info -> names.any { info.name.lowercase().contains(it) } }?.let {
                channels.remove(it)
                channels.add(0, it)
            }
            channelsView.adapter!!.notifyDataSetChanged()
            // An index beyond the list, as with an empty feed, plays nothing. Each new emission
            // restarts playback at index.
            if (index in channels.indices) play(index)
        }
        viewModel.loadLiveTVData(this)
    }

    private fun play(position: Int) {
        val channel = channels[position]
        findViewById<TextView>(R.id.liveTVTitle)!!.text = Html.fromHtml(channel.name)
        // setMediaItem replaces whatever was playing, so tapping another tile switches channels on
        // the same player.
        player?.setMediaItem(MediaItem.fromUri(Uri.parse(channel.link)))
        player?.prepare()
        player?.playWhenReady = true
    }

    override fun onDestroy() {
        player?.release()
        player = null
        super.onDestroy()
    }
}
