package ui

import android.graphics.drawable.Drawable
import anim.WaveAnimator
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.velsatec.airnews.MyApplication
import com.velsatec.airnews.view.activity.ActivityMain

/**
 * Receives the sound-wave GIF of a live item. 0: shown in the mini player's wave view, animated
 * while audio plays (the hub's waveAnimator). 1: its still first frame as the player's background.
 */
class WaveImageTarget(private val id: Int, private val activity: ActivityMain) : CustomTarget<GifDrawable>() {
    override fun onResourceReady(resource: GifDrawable, transition: Transition<in GifDrawable>?) {
        val binding = activity.binding ?: return
        when (id) {
            0 -> {
                binding.waveView.setImageDrawable(resource)
                val animator = WaveAnimator(resource)
                activity.waveAnimator = animator
                if ((activity.applicationContext as MyApplication).getPlayer().player.isPlaying) animator.start()
                else animator.stop()
            }
            1 -> binding.playerBackground.setImageDrawable(resource)
        }
    }

    override fun onLoadFailed(errorDrawable: Drawable?) = show(errorDrawable)

    override fun onLoadCleared(placeholder: Drawable?) = show(placeholder)

    private fun show(drawable: Drawable?) {
        val binding = activity.binding ?: return
        if (id == 0) binding.waveView.setImageDrawable(drawable) else binding.playerBackground.setImageDrawable(drawable)
    }
}
