/*
 * Collects the shared player's events while the hub is at least CREATED; only batches that carry
 * an error are acted on.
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
 * While the hub exists, a playback error is published as the application's playbackErrorData and
 * logged with the failing item.
 */
class PlaybackErrorCollector(private val activity: ActivityMain, continuation: Continuation<Unit>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val app = activity.applicationContext as MyApplication
        val controller = app.getPlayer()
        activity.repeatOnLifecycle(Lifecycle.State.CREATED) {
            controller.player.events().collect { events ->
                val error = controller.player.playerError
                // playerError stays set after a failure, so the event check keeps an old error
                // from being reported again on later events.
                if (events.contains(Player.EVENT_PLAYER_ERROR) && error != null) {
                    app.playbackErrorData.value = error
                    val item = controller.getCurrentItem()
                    // Logs the error's name and numeric code as text, plus the current item's url
                    // and title, with "" as the title when there is no item.
                    app.logRadioError(error.errorCodeName, error.errorCode.toString(), item?.url, item?.title ?: "")
                }
            }
        }
    }
}
