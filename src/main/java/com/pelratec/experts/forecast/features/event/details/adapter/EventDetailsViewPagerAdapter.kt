/*
 * Supplies the event details pager with up to three tabs for one event: an overview, the
 * predictions for the event and a coefficient selection page. getCount drops the third tab once
 * the event is finished. getItem builds a new fragment for each requested position.
 * instantiateItem and destroyItem keep fragmentCache in step with the pages the pager currently
 * holds. The behaviour flag passed to the base class resumes only the current page.
 */
package com.pelratec.experts.forecast.features.event.details.adapter

import android.content.Context
import android.os.Parcelable
import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.features.event.details.CoefSelectionFragment
import com.pelratec.experts.forecast.features.event.details.EventDetailsFragment
import com.pelratec.experts.forecast.features.prediction.feed.event.PredictionForEventFragment
import com.pelratec.experts.forecast.model.Event

class EventDetailsViewPagerAdapter(fm: FragmentManager, private val event: Event, private val context: Context) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val pageCount = 3

    private val tabTitles = arrayOf(
        context.getString(R.string.tops_details_tab_overview),
        context.getString(R.string.tops_details_tab_bets),
        context.getString(R.string.tops_details_tab_coef)
    )

    /**
     * Maps page positions to the fragments currently instantiated. Entries are added in
     * instantiateItem and dropped in destroyItem before the base class destroys the page.
     */
    private val fragmentCache = SparseArray<Fragment>()

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        fragmentCache.remove(position)
        super.destroyItem(container, position, obj)
    }

    override fun getPageTitle(position: Int): String {
        return tabTitles[position]
    }

    override fun getCount(): Int {
        // A finished event gives 2 pages, positions 0 and 1, so the coefficient page and its title
        // are never requested.
        return if (event.isNotFinished) pageCount else pageCount - 1
    }

    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> EventDetailsFragment.newInstance(event.id)
            1 -> PredictionForEventFragment.newInstance(event.id, event.isNotFinished)
            else -> CoefSelectionFragment.newInstance(event)
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as Fragment
        fragmentCache.put(position, fragment)
        return fragment
    }

    /**
     * Returning null means the adapter contributes no saved state for the pager to restore.
     */
    override fun saveState(): Parcelable? {
        return null
    }
}
