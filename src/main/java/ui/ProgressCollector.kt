package ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.velsatec.airnews.MyApplication
import com.velsatec.airnews.view.activity.ActivityMain
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

/**
 * While the hub is visible, the mini player's progress bar shows the played share of the current
 * item, once a second; an item of unknown length (a live stream) shows none.
 */
class ProgressCollector(private val activity: ActivityMain, continuation: Continuation<Unit>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val player = (activity.applicationContext as MyApplication).getPlayer().player
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            while (true) {
                val duration = player.duration
                activity.binding!!.progressBar.progress =
                    if (duration > 0) (player.currentPosition * 100 / duration).toInt() else 0
                delay(1000L)
            }
        }
    }
}
