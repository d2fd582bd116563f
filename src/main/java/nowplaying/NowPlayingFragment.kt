package nowplaying

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.velsatec.airnews.R
import com.velsatec.airnews.view.activity.ActivityMain
import fragment.BaseFragment

/**
 * What the hub's player plays, under the caller's title, image and cover: the current item, a
 * play/pause button, and the artwork that opens the full player, through the mini player's own
 * controls. playerMode picks the hub's toolbar title when the screen shows again.
 */
class NowPlayingFragment(val playerMode: Int = 0, val imageUrl: String = "", val coverUrl: String? = null, val title: String = "") : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_now_playing, container, false)
        val hub = requireActivity() as ActivityMain
        Glide.with(view).load(coverUrl).placeholder(R.drawable.img_placeholder).into(view.requireViewById<ImageView>(R.id.nowPlayingCover))
        val image = view.requireViewById<ImageView>(R.id.nowPlayingImage)
        Glide.with(view).load(imageUrl).placeholder(R.drawable.img_placeholder).into(image)
        image.setOnClickListener { hub.controlsHandler.onClick(hub.binding!!.musicPlayer) }
        view.requireViewById<TextView>(R.id.nowPlayingTitle).text = title
        val playPause = view.requireViewById<Button>(R.id.nowPlayingPlayPause)
        playPause.setOnClickListener {
            hub.controlsHandler.onClick(hub.binding!!.btnPlayPause)
            refresh()
        }
        return view
    }

    override fun onResume() {
        super.onResume()
        refresh()
    }

    /** Shows the player's current item and whether it plays. */
    override fun refresh() {
        val view = view ?: return
        val player = (requireActivity() as ActivityMain).getMyApplication().getPlayer()
        view.requireViewById<TextView>(R.id.nowPlayingItem).text = player.getCurrentItem()?.title ?: ""
        view.requireViewById<Button>(R.id.nowPlayingPlayPause).setText(if (player.player.isPlaying) R.string.radio_pause else R.string.radio_play)
    }
}
