package Services

import android.app.Service
import android.content.Intent
import android.media.AudioManager
import android.net.Uri
import android.os.Binder
import android.os.IBinder
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.velsatec.airnews.MyApplication
import com.velsatec.airnews.PodCast_News
import com.velsatec.airnews.Radio_Magzine_Activity_List
import player.AudioItem
import player.AudioItemTag

/**
 * Plays what the radio, podcast and magazine screens pick on the app's one player
 * (MyApplication.getPlayer()); the screens bind to it to share that player and the volume.
 * A start names the entry (extras index, title, link, state, image) and the screen (activity:
 * "RADIO", "PODCAST" or "MAG", kept as each item's album title). A radio station plays alone;
 * a podcast or magazine episode plays in its screen's list (PodCast_News.podarray,
 * Radio_Magzine_Activity_List.magListDetails), from the picked index on.
 */
class MyService : Service() {

    private val binder = LocalBinder()

    inner class LocalBinder : Binder() {
        fun getService(): MyService = this@MyService
    }

    override fun onBind(intent: Intent): IBinder = binder

    fun getPlayer(): ExoPlayer = (application as MyApplication).getPlayer().player

    /** The music stream's volume, which the screens' volume ring shows. */
    fun getProgress(): Float =
        (getSystemService(AUDIO_SERVICE) as AudioManager).getStreamVolume(AudioManager.STREAM_MUSIC).toFloat()

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent != null) {
            val activity = intent.getStringExtra("activity")
            val list = when (activity) {
                "PODCAST" -> PodCast_News.podarray
                "MAG" -> Radio_Magzine_Activity_List.magListDetails
                else -> null
            }
            val items = list?.map { mediaItem(it.audiourl, it.title, it.description, it.image, activity) }
                ?: listOf(mediaItem(intent.getStringExtra("link"), intent.getStringExtra("title"),
                    intent.getStringExtra("state"), intent.getStringExtra("image"), activity))
            val controller = (application as MyApplication).getPlayer()
            // the app's queue is replaced: its tracked sources no longer match
            controller.mediaSources.clear()
            controller.player.setMediaItems(items, if (list == null) 0 else intent.getIntExtra("index", 0), 0)
            controller.player.prepare()
            controller.player.play()
        }
        return START_NOT_STICKY
    }

    private fun mediaItem(url: String?, title: String?, state: String?, image: String?, activity: String?): MediaItem {
        val link = url ?: ""
        // the app's player reads every queued item back through its tag; type 3 is a live (m3u8) stream
        val tag = AudioItemTag()
        tag.audioItem = AudioItem(link, link, if (link.contains("m3u8")) 3 else 1, title, state, null, image)
        return MediaItem.Builder()
            .setUri(link)
            .setTag(tag)
            .setMediaMetadata(
                MediaMetadata.Builder()
                    .setTitle(title)
                    .setArtist(state)
                    .setArtworkUri(image?.let { Uri.parse(it) })
                    .setAlbumTitle(activity)
                    .build()
            )
            .build()
    }
}
