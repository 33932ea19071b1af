/*
 * A ViewPager whose swiping is off until setPagingEnabled(true) is called.
 */
package com.pelratec.experts.forecast.features.user.profile

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class CustomViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    private var pagingEnabled: Boolean = false

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // && short-circuits, so while paging is off ViewPager never receives the event and false
        // is returned.
        return pagingEnabled && super.onInterceptTouchEvent(event)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return pagingEnabled && super.onTouchEvent(event)
    }

    fun setPagingEnabled(enabled: Boolean) {
        pagingEnabled = enabled
    }
}
