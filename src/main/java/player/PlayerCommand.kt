package player

import V.AppPlayerController
import android.support.v4.media.session.PlaybackStateCompat

/**
 * A control the player's media session offers to outside controllers (notification, headset,
 * car): action is the session action flag it answers to, run does it on the player.
 */
sealed class PlayerCommand(val action: Long) {
    abstract fun run(player: AppPlayerController)
}

class PlayCommand : PlayerCommand(PlaybackStateCompat.ACTION_PLAY) {
    override fun run(player: AppPlayerController) = player.play()
}

class PauseCommand : PlayerCommand(PlaybackStateCompat.ACTION_PAUSE) {
    override fun run(player: AppPlayerController) = player.pause()
}

class NextCommand : PlayerCommand(PlaybackStateCompat.ACTION_SKIP_TO_NEXT) {
    override fun run(player: AppPlayerController) = player.next()
}

object StopCommand : PlayerCommand(PlaybackStateCompat.ACTION_STOP) {
    override fun run(player: AppPlayerController) = player.player.stop()
}
