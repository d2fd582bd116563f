package ui

import android.content.Intent
import android.view.View
import com.velsatec.airnews.MyApplication
import com.velsatec.airnews.R
import com.velsatec.airnews.view.activity.ActivityMain
import com.velsatec.airnews.view.activity.ActivityMusicPlayer

/**
 * The mini player's controls: play/pause, previous and next act on the shared player; a tap on the
 * bar opens the full player (request 110, see ActivityMain.onActivityResult).
 */
class PlayerControlsHandler(private val activity: ActivityMain, id: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val player = (activity.applicationContext as MyApplication).getPlayer().player
        when (v.id) {
            R.id.btnPlayPause -> if (player.isPlaying) player.pause() else player.play()
            R.id.btnPrevious -> player.seekToPreviousMediaItem()
            R.id.btnNext -> player.seekToNextMediaItem()
            R.id.musicPlayer -> @Suppress("DEPRECATION")
                activity.startActivityForResult(Intent(activity, ActivityMusicPlayer::class.java), 110)
        }
    }
}
