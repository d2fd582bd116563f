/*
 * Collects the shared player's events while the hub is at least CREATED and forwards queue changes
 * to the hub's mini player methods.
 */
package ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.exoplayer2.Player
import com.velsatec.airnews.MyApplication
import com.velsatec.airnews.view.activity.ActivityMain
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * While the hub exists, the mini player shows the item the queue moves to, and previous/next follow
 * changes of the queue.
 */
class QueueStateCollector(private val activity: ActivityMain, continuation: Continuation<Unit>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val controller = (activity.applicationContext as MyApplication).getPlayer()
        activity.repeatOnLifecycle(Lifecycle.State.CREATED) {
            controller.player.events().collect { events ->
                if (events.contains(Player.EVENT_MEDIA_ITEM_TRANSITION)) {
                    activity.updateNowPlaying(controller.getCurrentItem())
                } else if (events.contains(Player.EVENT_TIMELINE_CHANGED)) {
                    activity.updatePlayerControls()
                }
            }
        }
    }
}
