package player

import V.AppPlayerController

/**
 * The commands a media session accepts. actions is the flags to advertise; an action outside the
 * set does nothing.
 */
class PlayerCommandSet(private val commands: List<PlayerCommand>) {
    val actions: Long
        get() = commands.fold(0L) { actions, command -> actions or command.action }

    fun run(action: Long, player: AppPlayerController) {
        commands.find { it.action == action }?.run(player)
    }
}
