/*
 * Reports taps on RecyclerView items by watching touches before the list handles them. Once the
 * gesture detector sees a single tap, the child under the touch point and its adapter position go
 * to the listener.
 */
package com.pelratec.experts.forecast.commons.ui.listener

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class RecyclerItemClickListener(
    context: Context,
    private val mListener: OnItemClickListener?
) : RecyclerView.OnItemTouchListener {

    private var gestureDetector: GestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        // Returning true lets the detector's onTouchEvent report true when a tap's finger lifts.
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            return true
        }
    })

    override fun onInterceptTouchEvent(view: RecyclerView, e: MotionEvent): Boolean {
        val childView = view.findChildViewUnder(e.x, e.y)
        if (null != childView && mListener != null && gestureDetector.onTouchEvent(e)) {
            // The position can be RecyclerView.NO_POSITION when the child has no current adapter
            // position.
            mListener.onItemClick(childView, view.getChildAdapterPosition(childView))
        }
        // Never intercepts, so scrolling and child views still get every touch.
        return false
    }

    override fun onTouchEvent(view: RecyclerView, motionEvent: MotionEvent) {

    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {

    }

    interface OnItemClickListener {

        fun onItemClick(view: View, position: Int)
    }
}
