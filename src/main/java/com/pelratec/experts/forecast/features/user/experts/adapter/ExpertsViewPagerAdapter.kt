/*
 * Feeds a ViewPager with one ExpertsListFragment page per ExpertPeriod, created on demand by the
 * state pager adapter. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on screen reaches
 * the resumed state.
 */
package com.pelratec.experts.forecast.features.user.experts.adapter

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.features.user.experts.ExpertsListFragment
import com.pelratec.experts.forecast.manager.ExpertPeriod

/**
 * One expert list page per period, in the order of the tab titles.
 */
class ExpertsViewPagerAdapter(
    fm: FragmentManager,
    private val context: Context
) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Positions must line up with tabTitles. Position 0 pairs PROFI with the profi title, and
     * position 3 pairs ALL with the all title. Reordering one array means reordering the other.
     */
    private val periods = arrayOf(
        ExpertPeriod.PROFI,
        ExpertPeriod.ONE_MONTH,
        ExpertPeriod.THREE_MONTH,
        ExpertPeriod.ALL
    )

    private val tabTitles = arrayOf(
        context.getString(R.string.experts_tab_profi),
        context.getString(R.string.experts_tab_one_month),
        context.getString(R.string.experts_tab_three_months),
        context.getString(R.string.experts_tab_all)
    )

    /**
     * There is no bounds check. The pager only passes positions below getCount, which equals the
     * size of both arrays.
     */
    override fun getPageTitle(position: Int): String = tabTitles[position]

    override fun getCount(): Int = periods.size

    override fun getItem(position: Int): Fragment = ExpertsListFragment.newInstance(periods[position])
}
