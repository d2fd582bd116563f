package base

import android.view.View
import com.google.android.exoplayer2.Player
import com.velsatec.airnews.view.activity.ActivityYouTubePlayer

/**
 * The video screen's stream player: the loading indicator shows while it buffers, and the
 * thumbnail gives way once the first frames are ready.
 */
class PlayerStateListener(private val activity: ActivityYouTubePlayer) : Player.Listener {
    override fun onPlaybackStateChanged(playbackState: Int) {
        val binding = activity.mBinding!!
        binding.loadingView.visibility = if (playbackState == Player.STATE_BUFFERING) View.VISIBLE else View.GONE
        if (playbackState == Player.STATE_READY) binding.thumbnailView.visibility = View.GONE
    }
}
