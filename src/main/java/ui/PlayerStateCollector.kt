package ui

import android.content.Intent
import android.view.View
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.exoplayer2.Player
import com.velsatec.airnews.MyApplication
import com.velsatec.airnews.R
import com.velsatec.airnews.utils.MyMediaPlaybackForegroundService
import com.velsatec.airnews.view.activity.ActivityMain
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * While the hub exists, its play/pause icon and wave animation follow the shared player, and the
 * play/pause button (hidden while a new queue loads) comes back once the player is no longer
 * buffering. When playing is asked for, the playback service goes foreground with a notification
 * of the current item on channel "1001", tied to the player's media session.
 */
class PlayerStateCollector(private val activity: ActivityMain, continuation: Continuation<Unit>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val app = activity.applicationContext as MyApplication
        val player = app.getPlayer().player
        activity.repeatOnLifecycle(Lifecycle.State.CREATED) {
            player.events().collect { events ->
                if (events.contains(Player.EVENT_IS_PLAYING_CHANGED)) {
                    activity.binding!!.btnPlayPause.setImageResource(
                        if (player.isPlaying) R.drawable.main_ic_pause else R.drawable.main_ic_play
                    )
                    activity.waveAnimator?.let { if (player.isPlaying) it.start() else it.stop() }
                }
                if (events.contains(Player.EVENT_PLAY_WHEN_READY_CHANGED) && player.playWhenReady) {
                    val item = app.getPlayer().getCurrentItem()
                    val notification = NotificationCompat.Builder(activity, "1001")
                        .setSmallIcon(app.placeholderResId)
                        .setContentTitle(item?.title)
                        .setContentText(item?.subtitle)
                        .setStyle(androidx.media.app.NotificationCompat.MediaStyle().setMediaSession(app.getPlayer().mediaSession.sessionToken))
                        .build()
                    ContextCompat.startForegroundService(
                        activity,
                        Intent(activity, MyMediaPlaybackForegroundService::class.java)
                            .putExtra("notificationId", PLAYBACK_NOTIFICATION_ID)
                            .putExtra("notification", notification)
                    )
                }
                if (events.contains(Player.EVENT_PLAYBACK_STATE_CHANGED) && player.playbackState != Player.STATE_BUFFERING) {
                    activity.setPlayerControlsVisibility(View.VISIBLE, View.VISIBLE)
                }
            }
        }
    }

    companion object {
        const val PLAYBACK_NOTIFICATION_ID = 1001
    }
}
