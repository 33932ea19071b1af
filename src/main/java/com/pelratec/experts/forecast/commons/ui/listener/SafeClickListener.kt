package com.pelratec.experts.forecast.commons.ui.listener

import android.os.SystemClock
import android.view.View

class SafeClickListener(
    private val defaultInterval: Int = 1000,
    private val onSafeCLick: (View) -> Unit
) : View.OnClickListener {
    /**
     * Starts at zero, so the first click always passes.
     */
    private var lastClickTime: Long = 0
    override fun onClick(v: View) {
        // Ignore clicks that come within defaultInterval ms of the last handled one
        if (SystemClock.elapsedRealtime() - lastClickTime < defaultInterval) {
            return
        }
        // The time is updated only on handled clicks, so ignored taps do not extend the wait.
        lastClickTime = SystemClock.elapsedRealtime()
        onSafeCLick(v)
    }

}
