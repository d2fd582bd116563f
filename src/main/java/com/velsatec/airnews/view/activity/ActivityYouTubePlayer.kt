/*
 * Plays one video full screen in one of two ways, chosen by the launch intent. If the intent has
 * an "IS_MP4" extra, ExoPlayer plays an HLS stream from "video_url". Otherwise the YouTube player
 * view is shown and given a callback bound to this activity, and "video_id" is stored. In both
 * cases a thumbnail from "thumb_url" is loaded with Glide. onPause saves ExoPlayer's position and
 * pauses, onResume seeks back and plays, and onDestroy stops and releases the player and detaches
 * it from the view.
 */
package com.velsatec.airnews.view.activity

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import base.BaseActivityYouTubePlayer
import base.PlayerStateListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.velsatec.airnews.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityYouTubePlayerBinding
import listener.ActivityClickListener
import player.PlayerHelper
import util.Utility
import youtube.YouTubePlayerCallback

@AndroidEntryPoint
class ActivityYouTubePlayer : BaseActivityYouTubePlayer() {
    var videoId: String? = null
    var videoUrl: String? = null
    var thumbUrl: String? = null
    /**
     * Milliseconds, saved in onPause and read in onResume. It stays 0 until the first pause, so
     * the first onResume does not seek.
     */
    var playbackPosition: Long = 0
    var player: ExoPlayer? = null
    var helper: PlayerHelper? = null
    var mBinding: ActivityYouTubePlayerBinding? = null
    /**
     * Only the presence of this extra is checked, never its value.
     */
    val mp4Key = "IS_MP4"

    companion object {
        const val ZERO_VALUE = 0
    }

    val clickHandler = ActivityClickListener(this, 11)

    override fun onCreate(savedInstanceState: Bundle?) {
        inject()
        super.onCreate(savedInstanceState)
        Utility.setLocale(
            baseContext,
            Utility.getLanguage(baseContext),
        )
        Utility.setLocale(
            baseContext,
            Utility.getLanguage(baseContext),
        )
        mBinding =
            DataBindingUtil.setContentView(this@ActivityYouTubePlayer, R.layout.activity_you_tube_player)
        window.navigationBarColor = resources.getColor(R.color.black)
        mBinding!!.root.setBackgroundColor(resources.getColor(R.color.black))
        mBinding!!.setClickListener(clickHandler)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = resources.getColor(R.color.transparent)
        // player starts as null, so each new instance of this activity builds its own player. The
        // player is created even when the YouTube view is used instead.
        if (player == null) {
            player = ExoPlayer.Builder(this@ActivityYouTubePlayer).build()
            player!!.addListener(PlayerStateListener(this))
            mBinding!!.playerView.player = player
        }
        if (intent != null) {
            thumbUrl = intent.getStringExtra("thumb_url")
            if (!TextUtils.isEmpty(thumbUrl)) {
                Glide
                    .with(this@ActivityYouTubePlayer)
                    .load(thumbUrl)
                    .placeholder(R.drawable.img_placeholder)
                    .error(R.drawable.img_placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(mBinding!!.thumbnailView)
            }
            if (intent.hasExtra(mp4Key)) {
                // HLS stream played by ExoPlayer
                mBinding!!.playerView.visibility = View.VISIBLE
                mBinding!!.youtubePlayerView.visibility = View.GONE
                videoUrl = intent.getStringExtra("video_url")
                // TextUtils.isEmpty covers both a null and an empty URL, in which case nothing is
                // loaded or played.
                if (!TextUtils.isEmpty(videoUrl) && player != null) {
                    mBinding!!.loadingView.visibility = View.VISIBLE
                    // The URL is fetched over HTTP by DefaultHttpDataSource and read as an HLS
                    // stream.
                    player!!.setMediaSource(
                        HlsMediaSource
                            .Factory(DefaultHttpDataSource.Factory())
                            .createMediaSource(
                                MediaItem.fromUri(
                                    Uri.parse(videoUrl),
                                ),
                            ),
                    )
                    player!!.prepare()
                    // With playWhenReady set, playback starts on its own as soon as prepare has
                    // buffered enough.
                    player!!.playWhenReady = true
                }
            } else {
                // YouTube video played by the YouTube player view
                mBinding!!.playerView.visibility = View.GONE
                mBinding!!.youtubePlayerView.visibility = View.VISIBLE
                videoId = intent.getStringExtra("video_id")
                // The YouTube view is registered as a lifecycle observer, so it follows this
                // activity's lifecycle events.
                lifecycle.addObserver(mBinding!!.youtubePlayerView)
                val listener = YouTubePlayerCallback(this@ActivityYouTubePlayer, 2)
                mBinding!!.youtubePlayerView.addYouTubePlayerListener(listener)
            }
        }
    }

    override fun onDestroy() {
        player?.let {
            it.stop()
            it.release()
            player = null
            // Clearing the view's player after release keeps the view from holding the released
            // instance.
            mBinding!!.playerView.player = null
        }
        super.onDestroy()
    }

    override fun onPause() {
        player?.let {
            playbackPosition = it.currentPosition
            it.pause()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Example: paused at 42000 ms, onResume seeks back to 42000 and plays again; a saved
        // position of 0 or 1 skips both steps.
        if (player != null && playbackPosition > 1) {
            player?.let {
                it.seekTo(playbackPosition)
                it.play()
            }
        }
    }
}
