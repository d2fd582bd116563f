/*
 * Holds five views looked up once, at construction. requireViewById throws if any id is missing.
 * Only the close button gets a listener here. The ExoPlayer view, the YouTube view, the thumbnail
 * and the loading bar are public fields that the screen shows, hides and drives itself.
 */
package databinding

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.core.view.ViewCompat
import androidx.databinding.ViewDataBinding
import com.google.android.exoplayer2.ui.PlayerView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.velsatec.airnews.R
import listener.ActivityClickListener

/**
 * Binding of activity_you_tube_player: the stream player, the YouTube view, the thumbnail over
 * them, the loading indicator and the close button.
 */
class ActivityYouTubePlayerBinding(root: View) : ViewDataBinding(null, root, 0) {
    /**
     * ExoPlayer's PlayerView, kept separate from the YouTube view below.
     */
    @JvmField val playerView: PlayerView = ViewCompat.requireViewById(root, R.id.playerView)
    @JvmField val youtubePlayerView: YouTubePlayerView = ViewCompat.requireViewById(root, R.id.youtubePlayerView)
    @JvmField val thumbnailView: ImageView = ViewCompat.requireViewById(root, R.id.thumbnailView)
    @JvmField val loadingView: ProgressBar = ViewCompat.requireViewById(root, R.id.loadingView)
    @JvmField val closeButton: ImageView = ViewCompat.requireViewById(root, R.id.closeButton)

    /**
     * Any other tap handling is wired outside this class.
     */
    fun setClickListener(listener: ActivityClickListener) {
        closeButton.setOnClickListener(listener)
    }
}
