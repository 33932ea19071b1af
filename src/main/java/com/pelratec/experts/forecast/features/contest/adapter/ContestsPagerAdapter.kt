/*
 * Pages one ContestExpertsFragment per contest and keeps the live fragments in a SparseArray keyed
 * by position. getItemPosition returns POSITION_NONE, so notifyDataSetChanged recreates every
 * page, and saveState returns null, so no page state is saved.
 */
package com.pelratec.experts.forecast.features.contest.adapter

import android.os.Parcelable
import android.util.SparseArray
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter

import com.pelratec.experts.forecast.features.contest.ContestExpertsFragment
import com.pelratec.experts.forecast.model.Contest4Rating

// The adapter is created without a fragment manager.
@Suppress("NULL_FOR_NONNULL_TYPE")
class ContestsPagerAdapter protected constructor() :
    FragmentStatePagerAdapter(null, 0) {
    private var titles : List<String>? = null
    private var contests : List<Contest4Rating>? = null
    private var count: Int = 0
    /**
     * instantiateItem adds each created fragment here and destroyItem removes it, so the array
     * holds only the pages that are currently instantiated.
     */
    private var fragments : SparseArray<Fragment>? = null

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The entry is removed before the superclass detaches the fragment.
        fragments!!.remove(position)
        super.destroyItem(container, position, `object`)
    }

    override fun saveState(): Parcelable? {
        return null
    }

    /**
     * Titles are looked up by position, so titles needs at least count entries.
     */
    override fun getPageTitle(position: Int): String {
        return titles!![position]
    }

    override fun getCount(): Int {
        return count
    }

    override fun getItem(position: Int): Fragment {
        return ContestExpertsFragment.newInstance(contests!![position].id)
    }

    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val f = super.instantiateItem(container, position) as Fragment
        fragments!!.put(position, f)
        return f
    }
}
