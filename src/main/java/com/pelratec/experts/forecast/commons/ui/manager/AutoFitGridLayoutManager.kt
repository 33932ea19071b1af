/*
 * Grid layout manager that starts with one span and no context. Before each layout pass it may
 * recompute the span count from the available space, then it runs the normal grid layout.
 */
package com.pelratec.experts.forecast.commons.ui.manager

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

open class AutoFitGridLayoutManager protected constructor() : GridLayoutManager(null, 1) {
    private var columnWidth = 0
    private var pendingSpanUpdate = false

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        if (pendingSpanUpdate && columnWidth > 0) {
            // Integer division counts whole columns. For example, a width of 1000, padding of 20
            // on each side and a columnWidth of 240 give 960 / 240 = 4 spans, and any result below
            // 1 becomes 1.
            setSpanCount(
                Math.max(
                    1, if (orientation == LinearLayoutManager.VERTICAL)
                        (width - paddingRight - paddingLeft) / columnWidth
                    else
                        (height - paddingTop - paddingBottom) / columnWidth
                )
            )
            // Cleared so the span count is recomputed once per request, not on every layout pass.
            pendingSpanUpdate = false
        }
        super.onLayoutChildren(recycler, state)
    }
}
