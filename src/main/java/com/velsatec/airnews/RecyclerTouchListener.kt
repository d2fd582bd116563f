/*
 * Turns single taps over RecyclerView rows into ClickListener.onClick calls without taking the
 * touch away from the list. Every event the list offers for interception is fed to a
 * GestureDetector. Its listener overrides only onSingleTapUp, so onTouchEvent returns true only on
 * the up event of a tap. Then the child under that point and its adapter position are passed on.
 */
package com.velsatec.airnews

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Reports a tap on a RecyclerView row to the screen's listener with the row's view and adapter
 * position. Each screen's own RecyclerViewItemClickListener extends ClickListener.
 */
class RecyclerTouchListener(
    context: Context,
    recyclerView: RecyclerView,
    private val clickListener: ClickListener,
) : RecyclerView.OnItemTouchListener {

    interface ClickListener {
        fun onClick(view: View, position: Int)
    }

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        // SimpleOnGestureListener returns false for down, scroll and fling. A drag therefore never
        // counts as a tap.
        override fun onSingleTapUp(e: MotionEvent): Boolean = true
    })

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        val child = rv.findChildViewUnder(e.x, e.y)
        if (child != null && gestureDetector.onTouchEvent(e)) {
            val position = rv.getChildAdapterPosition(child)
            // A row with no adapter position, such as one being removed, is not reported.
            if (position != RecyclerView.NO_POSITION) clickListener.onClick(child, position)
        }
        // Returning false means the list never claims the gesture. Scrolling and the row's own
        // views keep working.
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
}
