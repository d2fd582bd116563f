package connection

import V.AppPlayerController
import android.support.v4.media.session.MediaControllerCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/**
 * The link between the player and its media session. controller stays null until a ConnectTask,
 * run in scope on the main thread, has connected them.
 */
class PlayerConnection(val player: AppPlayerController) {
    val scope: CoroutineScope = MainScope()
    var controller: MediaControllerCompat? = null
}
