/*
 * A chart marker that shows the highlighted entry's y value in a text view from its layout and
 * sits centred above the touched point.
 */
package com.pelratec.experts.forecast.features.user.profile.fragment

import android.content.Context
import android.view.View
import android.widget.TextView
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.pelratec.experts.forecast.R

class ChartValMarker(context: Context?, layoutResource: Int) : MarkerView(context, layoutResource) {

    private var valueView: TextView? = findViewById<View>(R.id.idR2) as TextView
    private var offsetPoint: MPPointF? = null

    /**
     * The offset is built on the first call and reused: a 40-by-20 marker gets (-20, -20).
     */
    override fun getOffset(): MPPointF {
        if (offsetPoint == null) {
            offsetPoint = MPPointF((-(width / 2)).toFloat(), (-height).toFloat())
        }
        return offsetPoint ?: MPPointF()
    }

    override fun refreshContent(e: Entry, highlight: Highlight?) {
        // An entry with y 2.5 shows "2.5". The super call then measures and lays out the marker.
        valueView?.text = "" + e.y
        super.refreshContent(e, highlight)
    }
}
