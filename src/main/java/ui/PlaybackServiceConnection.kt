package ui

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import com.velsatec.airnews.utils.MyMediaPlaybackForegroundService
import com.velsatec.airnews.view.activity.ActivityMain
import helper.MediaBinder

/** The hub's binding to the playback service: the hub holds the service while bound. */
class PlaybackServiceConnection(private val activity: ActivityMain, id: Int) : ServiceConnection {
    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        activity.playbackService = (service as MediaBinder?)?.service as MyMediaPlaybackForegroundService?
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        activity.playbackService = null
    }
}
