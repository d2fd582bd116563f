package ui

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import com.velsatec.airnews.MediaPlayerService
import com.velsatec.airnews.utils.MyMediaPlaybackForegroundService
import com.velsatec.airnews.view.activity.ActivityMain
import helper.MediaBinder

/**
 * The hub's binding to a playback service: 0 the playback service, which the hub holds while
 * bound; 1 the older screens' MediaPlayerService, which they reach as ActivityMain.mediaPlayerService.
 */
class PlaybackServiceConnection(private val activity: ActivityMain, private val id: Int) : ServiceConnection {
    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        if (id == 1) ActivityMain.mediaPlayerService = (service as MediaPlayerService.LocalBinder?)?.service
        else activity.playbackService = (service as MediaBinder?)?.service as MyMediaPlaybackForegroundService?
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        if (id == 1) ActivityMain.mediaPlayerService = null
        else activity.playbackService = null
    }
}
