/*
 * Feeds a ViewPager2 with one ContestExpertsFragment per contest, built from the contest id at
 * each position.
 */
package com.pelratec.experts.forecast.features.contest.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.pelratec.experts.forecast.features.contest.ContestExpertsFragment
import com.pelratec.experts.forecast.model.Contest4Rating

class ContestsPager2Adapter (f: Fragment, contests: List<Contest4Rating>) : FragmentStateAdapter(f) {

    private val contests: List<Contest4Rating> = contests
    /**
     * The count is fixed at construction, so a later change in the list's size is not reflected.
     */
    private val count: Int = contests.size

    override fun getItemCount(): Int {
        return count
    }

    override fun createFragment(position: Int): Fragment {
        return ContestExpertsFragment.newInstance(contests[position].id)
    }
}
