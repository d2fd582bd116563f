/*
 * Both setProgress and touches go through update, which clamps the value to 0..max, redraws and
 * notifies the listener. onDraw turns progress/max into a sweep from the top. A touch turns the
 * finger's angle around the centre into a share of max, and down, up and cancel also open and
 * close the listener's tracking callbacks.
 */
package com.velsatec.airnews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.atan2
import kotlin.math.min

/**
 * A ring seek bar (the radio screen's volume): the arc from the top, clockwise, shows
 * progress out of max; touching the ring sets progress from the angle touched. Every progress
 * change, set by code or by touch, is reported to the listener.
 */
class CircularSeekBar(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    interface OnCircularSeekBarChangeListener {
        fun onProgressChanged(circularSeekBar: CircularSeekBar, progress: Int, fromUser: Boolean)
        fun onStartTrackingTouch(circularSeekBar: CircularSeekBar)
        fun onStopTrackingTouch(circularSeekBar: CircularSeekBar)
    }

    private var max = 100
    private var progress = 0
    private var listener: OnCircularSeekBarChangeListener? = null
    /**
     * 8dp in pixels. Both paints use it, and onDraw uses it to inset the ring from the view's
     * edge.
     */
    private val stroke = 8 * resources.displayMetrics.density
    private val track = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = stroke; color = Color.LTGRAY }
    private val arc = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = stroke; strokeCap = Paint.Cap.ROUND; color = Color.rgb(0xE8, 0x79, 0x2B) }
    private val ring = RectF()

    fun setMax(max: Int) {
        this.max = max
        invalidate()
    }

    fun setProgress(progress: Int) = update(progress, false)

    fun setOnSeekBarChangeListener(listener: OnCircularSeekBarChangeListener) {
        this.listener = listener
    }

    private fun update(value: Int, fromUser: Boolean) {
        // coerceIn needs max of 0 or more, and a negative max makes it throw. Example: 130 with
        // max 100 is stored as 100.
        progress = value.coerceIn(0, max)
        invalidate()
        listener?.onProgressChanged(this, progress, fromUser)
    }

    override fun onDraw(canvas: Canvas) {
        // Example: a 200×300 view with stroke 16 gives half 84 and a ring from (16,66) to
        // (184,234).
        val half = min(width, height) / 2f - stroke
        ring.set(width / 2f - half, height / 2f - half, width / 2f + half, height / 2f + half)
        canvas.drawOval(ring, track)
        // The max > 0 check keeps the sweep from dividing by zero. Progress 25 of 100 sweeps 90°,
        // from the top to three o'clock.
        if (max > 0) canvas.drawArc(ring, -90f, 360f * progress / max, false, arc)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            // DOWN reports the start and then falls through, so the touched point also sets
            // progress; moves do the same.
            MotionEvent.ACTION_DOWN -> listener?.onStartTrackingTouch(this)
            // Up and cancel only end tracking, so progress stays at the last touched angle.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                listener?.onStopTrackingTouch(this)
                return true
            }
        }
        // Angle clockwise from the top, 0..360
        val degrees = (Math.toDegrees(atan2((event.x - width / 2f).toDouble(), (height / 2f - event.y).toDouble())) + 360) % 360
        // Example: a touch straight left of centre gives 270°, which is 75 with max 100; toInt
        // truncates any fraction.
        update((degrees / 360 * max).toInt(), true)
        return true
    }
}
