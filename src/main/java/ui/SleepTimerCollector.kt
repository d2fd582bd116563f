package ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.exoplayer2.Player
import com.velsatec.airnews.MyApplication
import com.velsatec.airnews.view.activity.ActivityMain
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * While the hub exists, a running sleep timer ends when playback is paused (by the user, the timer
 * itself, or the end of an item): the timer is cancelled and the chosen sleep option cleared.
 */
class SleepTimerCollector(private val activity: ActivityMain, continuation: Continuation<Unit>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val app = activity.applicationContext as MyApplication
        val player = app.getPlayer().player
        activity.repeatOnLifecycle(Lifecycle.State.CREATED) {
            player.events().collect { events ->
                if (events.contains(Player.EVENT_PLAY_WHEN_READY_CHANGED) && !player.playWhenReady) {
                    app.sleepTimer?.let {
                        it.cancel()
                        app.resetSelectedItem()
                    }
                }
            }
        }
    }
}
