/*
 * Routes swipe-to-refresh gestures to the fragment. A subclass that also implements Refreshable
 * reloads its data; otherwise setRefreshing(false) is called right away.
 */
package com.pelratec.experts.forecast.commons.mvp.refresh

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.pelratec.experts.forecast.commons.mvp.PresenterFragment

abstract class RefreshablePresenterFragment : PresenterFragment(), SwipeRefreshLayout.OnRefreshListener,
    RefreshOwner {

    override fun onRefresh() {
        if (this is Refreshable) {
            (this as Refreshable).refreshData()
        } else {
            setRefreshing(false)
        }

    }

    /**
     * Subclasses override this to drive their own refresh indicator; the base ignores the call.
     */
    override fun setRefreshing(refreshing: Boolean) {
        // Does nothing by default
    }
}
