/*
 * Connects media browser clients to the app player's media session and offers the player's queue
 * as one flat list of playable items. onCreate sets the session flags and a playback state that
 * allows play and play/pause, hands the session token to the framework, and maps each queue entry
 * to a MediaItem. onGetRoot gives every client the same root id with extra entries written into
 * its hints. onLoadChildren answers every parent id with the list built in onCreate.
 */
package com.velsatec.airnews.utils

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat.MediaItem
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log
import androidx.media.MediaBrowserServiceCompat
import com.velsatec.airnews.MyApplication

class MyMediaBrowserService : MediaBrowserServiceCompat() {

    /**
     * Built once in onCreate as a new list, so later queue changes are not reflected;
     * onLoadChildren reads it and depends on onCreate having run.
     */
    private lateinit var browserMediaItems: List<MediaItem>

    override fun onCreate() {
        super.onCreate()
        val mediaSession = (applicationContext as MyApplication).getPlayer().mediaSession
        mediaSession.setFlags(
            MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS
                    or MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS
        )
        val stateBuilder = PlaybackStateCompat.Builder()
            .setActions(
                PlaybackStateCompat.ACTION_PLAY or PlaybackStateCompat.ACTION_PLAY_PAUSE
            )
        mediaSession.setPlaybackState(stateBuilder.build())
        // Browser clients connect to the player's session through this token.
        sessionToken = mediaSession.sessionToken
        browserMediaItems =
            (applicationContext as MyApplication).getPlayer().getQueue()
                .map { audioItem ->
                    val description = MediaDescriptionCompat.Builder()
                        .setMediaId(audioItem.id)
                        .setTitle(audioItem.title)
                        .setSubtitle(audioItem.subtitle)
                        .setDescription(audioItem.subtitle)
                        .setIconUri(Uri.parse(audioItem.artworkUrl))
                        .setMediaUri(Uri.parse(audioItem.url))
                        .build()
                    // Every item is FLAG_PLAYABLE and none is browsable, so the root has a single
                    // level of playable entries.
                    MediaItem(description, MediaItem.FLAG_PLAYABLE)
                }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.d("Service Started", "SS Yes")
        // With START_NOT_STICKY the system does not recreate the service after killing it unless
        // new start intents are pending.
        return START_NOT_STICKY
    }


    override fun onGetRoot(
        clientPackageName: String,
        clientUid: Int,
        rootHints: Bundle?
    ): BrowserRoot? {
        //to customize the behaviour of the browsing process you can use the rootHints parameter which is a set of flags that are used by Android Auto.
        rootHints?.putBoolean("android.media.browse.SEARCH_SUPPORTED", false)
        // These entries are written into the client's bundle, which is returned as the root
        // extras; when rootHints is null, the root has no extras.
        rootHints?.putBoolean("android.media.browse.CONTENT_STYLE_SUPPORTED", false)
        rootHints?.putInt("android.media.browse.CONTENT_STYLE_SINGLE_ITEM_HINT", 3)
        rootHints?.putInt("android.media.browse.CONTENT_STYLE_PLAYABLE_HINT", 1)
        // Every client gets the same root id whatever its package or uid.
        return BrowserRoot(
            "media_root_id",  // Media root
            rootHints
        )
    }

    override fun onLoadChildren(
        parentMediaId: String,
        result: Result<MutableList<MediaItem>>
    ) {
        /**
         * If your app supports search feature, you should override the
         * (AppCompat) MediaBrowserServiceCompat.onSearch or (Android framework)
         * MediaBrowserService.onSearch methods.
         */
        result.detach()

        val mediaItems = ArrayList<MediaItem>()
        mediaItems.clear()
        mediaItems.addAll(browserMediaItems)
        // The same list is sent for every parentMediaId, right after detach.
        result.sendResult(browserMediaItems.toMutableList())
    }


}
