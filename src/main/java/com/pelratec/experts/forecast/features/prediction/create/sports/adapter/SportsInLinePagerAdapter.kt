/*
 * Feeds the sports step's ViewPager with a single page, a SportsInLineTabFragment titled from a
 * string resource. FragmentStatePagerAdapter creates and destroys the page, and this class mirrors
 * each live page into a SparseArray keyed by position. It also asks the pager to rebuild pages on
 * every data change and stores no saved page state.
 */
package com.pelratec.experts.forecast.features.prediction.create.sports.adapter

import android.content.Context
import android.os.Parcelable
import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.features.prediction.create.sports.fragment.SportsInLineTabFragment

class SportsInLinePagerAdapter(manager: FragmentManager, private val context: Context) :
    FragmentStatePagerAdapter(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private var fragmentManager: FragmentManager = manager

    /**
     * pageCount must match the size of tabTitles, because getPageTitle indexes that array directly
     * with the pager position.
     */
    private val pageCount = 1
    private val tabTitles = arrayOf(context.getString(R.string.add_frcst_tab_line1))
    /**
     * Holds only the fragments currently instantiated: instantiateItem adds them and destroyItem
     * removes them, so a missing key means that page is not alive.
     */
    private var fragments = SparseArray<Fragment>()

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        fragments.remove(position)
        super.destroyItem(container, position, obj)
    }

    override fun getPageTitle(position: Int) = tabTitles[position]

    override fun getCount() = pageCount

    /**
     * A new fragment is built on each call; the superclass calls getItem only when it has no
     * existing fragment for that position.
     */
    override fun getItem(position: Int) = SportsInLineTabFragment.newInstance()

    /**
     * POSITION_NONE makes every notifyDataSetChanged destroy and recreate the page instead of
     * reusing the current fragment.
     */
    override fun getItemPosition(anyObject: Any) = POSITION_NONE

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val f = super.instantiateItem(container, position) as Fragment
        fragments.put(position, f)
        return f
    }

    /**
     * Returning null means the adapter hands the pager no saved fragment states, so nothing is
     * restored for the pages after recreation.
     */
    override fun saveState(): Parcelable? {
        return null
    }
}
