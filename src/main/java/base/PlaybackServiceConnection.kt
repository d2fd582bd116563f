package base

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import com.velsatec.airnews.utils.MyMediaPlaybackForegroundService
import com.velsatec.airnews.view.activity.ActivityMusicPlayer
import helper.MediaBinder

/**
 * The full player's binding to the playback service: the player holds the service once bound
 * (a connection without a binder leaves it unset).
 */
class PlaybackServiceConnection(private val activity: ActivityMusicPlayer, id: Int) : ServiceConnection {
    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        (service as MediaBinder?)?.let { activity.playbackService = it.service as MyMediaPlaybackForegroundService }
    }

    override fun onServiceDisconnected(name: ComponentName?) {}
}
