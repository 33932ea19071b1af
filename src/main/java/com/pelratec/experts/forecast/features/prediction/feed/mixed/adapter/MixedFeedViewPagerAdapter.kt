/*
 * Supplies the three feed pages: position 0 is the user's own predictions, 1 is friends and any
 * other position is paid. Each page fragment is recorded in fragmentCache by position when it is
 * instantiated and removed when it is destroyed. POSITION_NONE makes a data-set change recreate
 * every page. Because saveState returns null, page fragments and their states are not restored.
 */
package com.pelratec.experts.forecast.features.prediction.feed.mixed.adapter

import android.content.Context
import android.os.Parcelable
import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.features.prediction.feed.mixed.friend.PredictionFriendFragment
import com.pelratec.experts.forecast.features.prediction.feed.mixed.paid.PredictionPaidFragment
import com.pelratec.experts.forecast.features.prediction.feed.user.PredictionOfUserFragment

class MixedFeedViewPagerAdapter(
        fm: FragmentManager,
        private val context: Context
) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * This must equal the size of tabTitles, because getPageTitle indexes the array directly and
     * would throw past it.
     */
    private val pageCount: Int = 3

    private val tabTitles = arrayOf(
            context.getString(R.string.subscriptions_tab_mine),
            context.getString(R.string.subscriptions_tab_friends),
            context.getString(R.string.subscriptions_tab_paid)
    )

    /**
     * Holds only the pages currently instantiated, keyed by pager position.
     */
    private val fragmentCache = SparseArray<Fragment>()

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        fragmentCache.remove(position)
        super.destroyItem(container, position, obj)
    }

    override fun getPageTitle(position: Int): String = tabTitles[position]

    override fun getCount() = pageCount

    override fun getItem(position: Int): Fragment {
        return when (position) {
            // The literal 0 matches this position, so each page receives its own index.
            0 -> PredictionOfUserFragment.newInstance(0)
            1 -> PredictionFriendFragment.newInstance(position)
            else -> PredictionPaidFragment.newInstance(position)
        }
    }

    override fun getItemPosition(`object`: Any): Int {
        return PagerAdapter.POSITION_NONE
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The superclass either returns an existing fragment for this position or creates one
        // through getItem.
        val fragment = super.instantiateItem(container, position) as Fragment
        fragmentCache.put(position, fragment)
        return fragment
    }

    // Page states are not kept, pages are always recreated
    override fun saveState(): Parcelable? {
        return null
    }
}
