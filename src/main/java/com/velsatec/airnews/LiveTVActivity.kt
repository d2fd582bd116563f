package com.velsatec.airnews

import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ui.StyledPlayerView
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL

/**
 * Live TV: plays a channel of the TV feed, the one at the extra "index" of the list home shows
 * (the language's news channel first), else the first, with the channels below to switch to.
 */
class LiveTVActivity : AppCompatActivity() {

    private val channels = ArrayList<Info>()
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
        Thread {
            val loaded = try {
                load(lang)
            } catch (e: Exception) {
                emptyList()
            }
            runOnUiThread {
                if (isDestroyed) return@runOnUiThread
                channels.addAll(loaded)
                channelsView.adapter!!.notifyDataSetChanged()
                if (index in channels.indices) play(index)
            }
        }.start()
    }

    /** The TV feed as home reads it, with the same channel first: DD News in Hindi, else DD India. */
    private fun load(lang: String?): List<Info> {
        val connection = URL("http://broadcaster.example/pb/code/index.php/channels/getTvChannels").openConnection() as HttpURLConnection
        val text = connection.inputStream.bufferedReader().use { it.readText() }
        val tvList = JSONObject(text).getJSONObject("payload").getJSONArray("tvlist")
        val list = ArrayList<Info>()
        for (i in 0 until tvList.length()) {
            val tv = tvList.getJSONObject(i)
            list.add(Info(21, tv.getString("category"), tv.getString("title"), tv.getString("thumbnail"), tv.getString("still_image"), null, null, tv.getString("link"), false))
        }
        val names = if (lang == "hindi") listOf("ddnews", "dd news") else listOf("dd india", "ddindia")
        val first = list.firstOrNull { info -> names.any { info.name.lowercase().contains(it) } }
        if (first != null) {
            list.remove(first)
            list.add(0, first)
        }
        return list
    }

    private fun play(position: Int) {
        val channel = channels[position]
        findViewById<TextView>(R.id.liveTVTitle)!!.text = Html.fromHtml(channel.name)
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
