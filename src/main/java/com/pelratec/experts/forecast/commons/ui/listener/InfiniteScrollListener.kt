/*
 * Calls func when a downward scroll brings the end of a linear list within two items, then waits
 * until the item count grows before calling it again.
 */
package com.pelratec.experts.forecast.commons.ui.listener

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class InfiniteScrollListener(
    private val func: () -> Unit,
    private val layoutManager: LinearLayoutManager,
    private val detectTheEnd: Boolean = true
) : RecyclerView.OnScrollListener() {

    private var previousTotal = 0
    private var firstVisibleItem = 0
    private var visibleItemCount = 0
    private var totalItemCount = 0

    private var loading = true
    private var visibleThreshold = 2

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (dy <= 0) {
            return
        }

        visibleItemCount = recyclerView.childCount
        totalItemCount = layoutManager.itemCount
        firstVisibleItem = layoutManager.findFirstVisibleItemPosition()

        // loading stays true after each request until itemCount exceeds the count recorded last
        // time; if a load adds no items, func is never called again.
        if (loading) {
            if (totalItemCount > previousTotal) {
                loading = false
                previousTotal = totalItemCount
            }
        }

        // Request more items once the end of the list is within the threshold
        if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {
            // E.g. 20 items, 5 visible, first visible 14: 20 - 5 = 15 ≤ 14 + 2, so it fires.
            func()
            loading = true
        }
    }
}
