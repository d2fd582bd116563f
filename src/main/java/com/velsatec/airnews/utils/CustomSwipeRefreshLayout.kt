/*
 * A SwipeRefreshLayout that stops intercepting a gesture once it has moved horizontally further
 * than the system touch slop, so children can take horizontal swipes. Down events and smaller
 * moves still go through the parent's own interception.
 */
package com.velsatec.airnews.utils

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlin.math.abs

class CustomSwipeRefreshLayout(context: Context?, attributeSet: AttributeSet?) : SwipeRefreshLayout(context!!, attributeSet) {

    private val touchSlop: Int
    private var initialX = 0f

    init {
        val configuration: ViewConfiguration = ViewConfiguration.get(getContext())
        // scaledTouchSlop is already scaled to this display's density, in pixels.
        touchSlop = configuration.scaledTouchSlop
    }

    override fun onInterceptTouchEvent(event: MotionEvent):Boolean {
        when (event.action) {
            // The x of the down event is the reference point for every later move in the gesture.
            MotionEvent.ACTION_DOWN -> initialX = MotionEvent.obtain(event).x
            MotionEvent.ACTION_MOVE -> {
                val xDiff = abs(event.x - initialX)
                // Example: with a slop of 16 px, a move 20 px left or right of the down point
                // returns false, so the event is not intercepted and goes to the children.
                if (xDiff > touchSlop) // horizontal swipe threshhold
                    return false
            }
        }
        return super.onInterceptTouchEvent(event)
    }
}
