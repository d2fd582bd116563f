package livetv

import android.content.Intent
import android.view.View
import com.velsatec.airnews.businesslogic.pojo.live_tv.PojoLiveTvList
import com.velsatec.airnews.businesslogic.viewmodel.fragment.live_tv.ViewModelLiveTv
import com.velsatec.airnews.view.activity.ActivityMain
import com.velsatec.airnews.view.activity.ActivityYouTubePlayer

/**
 * A tapped live TV channel: a stream link (.m3u8) plays in the video player's stream view (its
 * IS_MP4 extra), any other link as a YouTube video through the hub's playYouTubeVideo.
 */
class LiveTvHandler(val viewModel: ViewModelLiveTv) {
    fun onItemClick(view: View, channel: PojoLiveTvList) {
        val hub = view.context as ActivityMain
        if (channel.youtube_url.contains(".m3u8")) {
            hub.startActivity(Intent(hub, ActivityYouTubePlayer::class.java)
                .putExtra("IS_MP4", true)
                .putExtra("video_url", channel.youtube_url)
                .putExtra("thumb_url", channel.youtube_video_thumbnail_url))
        } else {
            hub.playYouTubeVideo(channel.youtube_url, channel.youtube_video_thumbnail_url)
        }
    }
}
