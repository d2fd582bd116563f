package ui

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.exoplayer2.Player
import com.velsatec.airnews.MyApplication
import com.velsatec.airnews.R
import com.velsatec.airnews.view.activity.ActivityMain
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * While the hub exists, its play/pause icon and wave animation follow the shared player, and the
 * play/pause button (hidden while a new queue loads) comes back once the player is no longer
 * buffering.
 */
class PlayerStateCollector(private val activity: ActivityMain, continuation: Continuation<Unit>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val player = (activity.applicationContext as MyApplication).getPlayer().player
        activity.repeatOnLifecycle(Lifecycle.State.CREATED) {
            player.events().collect { events ->
                if (events.contains(Player.EVENT_IS_PLAYING_CHANGED)) {
                    activity.binding!!.btnPlayPause.setImageResource(
                        if (player.isPlaying) R.drawable.main_ic_pause else R.drawable.main_ic_play
                    )
                    activity.waveAnimator?.let { if (player.isPlaying) it.start() else it.stop() }
                }
                if (events.contains(Player.EVENT_PLAYBACK_STATE_CHANGED) && player.playbackState != Player.STATE_BUFFERING) {
                    activity.setPlayerControlsVisibility(View.VISIBLE, View.VISIBLE)
                }
            }
        }
    }
}
