package ui

import com.google.android.exoplayer2.Player
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/** The player's events as a flow; the player is listened to only while the flow is collected. */
fun Player.events(): Flow<Player.Events> = callbackFlow {
    val listener = object : Player.Listener {
        override fun onEvents(player: Player, events: Player.Events) {
            trySend(events)
        }
    }
    addListener(listener)
    awaitClose { removeListener(listener) }
}
