package youtube

import android.view.View
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.velsatec.airnews.view.activity.ActivityYouTubePlayer

/**
 * The YouTube view's listener on the video screen: once the view is ready it plays video_id from
 * the start, and the thumbnail gives way when playing begins.
 */
class YouTubePlayerCallback(private val activity: ActivityYouTubePlayer, id: Int) : AbstractYouTubePlayerListener() {
    override fun onReady(youTubePlayer: YouTubePlayer) {
        youTubePlayer.loadVideo(activity.videoId!!, 0f)
    }

    override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState) {
        if (state == PlayerConstants.PlayerState.PLAYING) activity.mBinding!!.thumbnailView.visibility = View.GONE
    }
}
