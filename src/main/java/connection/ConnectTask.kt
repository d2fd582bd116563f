package connection

import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import kotlinx.coroutines.CoroutineScope
import player.PlayerCommandSet
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Coroutine body that connects the player's media session: the session takes the commands of
 * commandSet from outside controllers, advertises them, becomes active, and a controller on it is
 * stored in the connection. completion, when given, is resumed once connected.
 */
class ConnectTask(
    private val connection: PlayerConnection,
    private val commandSet: PlayerCommandSet,
    private val completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val player = connection.player
        val session = player.mediaSession
        session.setCallback(object : MediaSessionCompat.Callback() {
            override fun onPlay() = commandSet.run(PlaybackStateCompat.ACTION_PLAY, player)
            override fun onPause() = commandSet.run(PlaybackStateCompat.ACTION_PAUSE, player)
            override fun onSkipToNext() = commandSet.run(PlaybackStateCompat.ACTION_SKIP_TO_NEXT, player)
            override fun onStop() = commandSet.run(PlaybackStateCompat.ACTION_STOP, player)
        })
        session.setPlaybackState(PlaybackStateCompat.Builder().setActions(commandSet.actions).build())
        session.isActive = true
        connection.controller = MediaControllerCompat(player.context, session)
        completion?.resume(Unit)
    }
}
