/*
 * Finds the full player's views, sends taps on its five controls to the hosting screen, and keeps
 * the other views in step with two sources. setViewModel ties the seek bar's progress to the
 * model's duration field and the position label to its title field. setLifecycleOwner draws the
 * app player's current item, length and play state. It then listens to that player until the owner
 * is destroyed. The player's length sets the seek bar's maximum, while the view model moves its
 * progress.
 */
package bindings

import V.AppPlayerController
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.databinding.Observable
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.velsatec.airnews.MyApplication
import com.velsatec.airnews.R
import com.velsatec.airnews.businesslogic.viewmodel.activity.ViewModelMusicPlayer
import listeners.OnViewClickListener

/**
 * Binding of activity_music_player, the full-screen player. Its controls report taps to the screen
 * (an OnViewClickListener). The seek bar follows the view model's duration and the position label
 * its title, where ActivityMusicPlayer puts the position. The item's title, subtitle and artwork,
 * the seek bar's length and the play/pause icon follow the app's player while the lifecycle owner
 * lives.
 */
class ActivityMusicPlayerBinding(root: View) : ViewDataBinding(null, root, 0) {
    /**
     * The layout's root view itself is the ConstraintLayout; the cast throws if the root is any
     * other type.
     */
    @JvmField val rootLayout: ConstraintLayout = root as ConstraintLayout
    @JvmField val topBar: View = ViewCompat.requireViewById(root, R.id.topBar)
    @JvmField val goBack: ImageButton = ViewCompat.requireViewById(root, R.id.goBack)
    @JvmField val quality: ImageButton = ViewCompat.requireViewById(root, R.id.quality)
    @JvmField val artworkView: ImageView = ViewCompat.requireViewById(root, R.id.artworkView)
    @JvmField val title: TextView = ViewCompat.requireViewById(root, R.id.title)
    @JvmField val subtitle: TextView = ViewCompat.requireViewById(root, R.id.subtitle)
    @JvmField val seekBar: SeekBar = ViewCompat.requireViewById(root, R.id.seekBar)
    @JvmField val progressLabel: TextView = ViewCompat.requireViewById(root, R.id.progressLabel)
    @JvmField val durationLabel: TextView = ViewCompat.requireViewById(root, R.id.durationLabel)
    @JvmField val bottomBar: View = ViewCompat.requireViewById(root, R.id.bottomBar)
    @JvmField val previousButton: ImageButton = ViewCompat.requireViewById(root, R.id.previousButton)
    @JvmField val playPauseButton: ImageButton = ViewCompat.requireViewById(root, R.id.playPauseButton)
    @JvmField val nextButton: ImageButton = ViewCompat.requireViewById(root, R.id.nextButton)

    init {
        // The cast throws unless the inflating context implements OnViewClickListener.
        val screen = root.context as OnViewClickListener
        // Each control passes itself, so the screen tells them apart by the view it receives.
        for (control in arrayOf(goBack, quality, previousButton, playPauseButton, nextButton)) {
            control.setOnClickListener { screen.onClick(it) }
        }
    }

    fun setViewModel(viewModel: ViewModelMusicPlayer) {
        // The duration field sets the progress, not the maximum; showLength sets the maximum from
        // the player.
        bind(viewModel.duration) { seekBar.progress = viewModel.duration.get() }
        bind(viewModel.title) { progressLabel.text = viewModel.title.get() }
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        // The cast throws unless the application object is MyApplication.
        val controller = (root.context.applicationContext as MyApplication).getPlayer()
        val listener = object : Player.Listener {
            override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) = showItem(controller)
            override fun onPlaybackStateChanged(playbackState: Int) = showLength(controller)
            override fun onIsPlayingChanged(isPlaying: Boolean) = showPlaying(isPlaying)
        }
        // Draws the current state first, because the listener reports only later changes.
        showItem(controller)
        showLength(controller)
        showPlaying(controller.player.isPlaying)
        // Each call adds another listener to the app-wide player, and only an owner that is not
        // null removes it.
        controller.player.addListener(listener)
        lifecycleOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
            // Without this removal, the player would keep calling into these views after the
            // screen is destroyed.
            override fun onDestroy(owner: LifecycleOwner) = controller.player.removeListener(listener)
        })
    }

    private fun showItem(controller: AppPlayerController) {
        val item = controller.getCurrentItem()
        title.text = item?.title
        subtitle.text = item?.subtitle
        // Uses the item's embedded artwork before its URL; with neither, or with no item, Glide
        // gets null and shows the error image.
        Glide.with(artworkView).load(item?.artwork ?: item?.artworkUrl)
            .placeholder(MyApplication.defaultArtworkResId).error(MyApplication.defaultArtworkResId)
            .into(artworkView)
    }

    /** The seek bar spans the item's length in milliseconds, once the player knows it. */
    private fun showLength(controller: AppPlayerController) {
        // A duration of 0 or less leaves the previous maximum in place; 215000 ms gives a bar of
        // 215000 steps.
        if (controller.duration > 0) seekBar.max = controller.duration.toInt()
    }

    private fun showPlaying(isPlaying: Boolean) {
        playPauseButton.setImageResource(if (isPlaying) R.drawable.audio_ic_pause else R.drawable.audio_ic_play)
    }

    /**
     * Draws once right away, then again on every change of field; the callback is never removed.
     */
    private fun bind(field: Observable, show: () -> Unit) {
        show()
        field.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) = show()
        })
    }
}
