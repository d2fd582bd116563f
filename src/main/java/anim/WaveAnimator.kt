package anim

import com.bumptech.glide.load.resource.gif.GifDrawable

/** Runs the mini player's sound-wave animation while audio plays. */
class WaveAnimator(private val wave: GifDrawable) {
    fun start() = wave.start()

    fun stop() = wave.stop()
}
