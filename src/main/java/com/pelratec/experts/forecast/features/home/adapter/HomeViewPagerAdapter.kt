/*
 * Supplies the two home pages: position 0 gives MainFragment and any other position gives
 * PressCenterFragment. Titles are read from resources once, at construction. Only the visible page
 * is moved to the resumed state.
 */
package com.pelratec.experts.forecast.features.home.adapter

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.features.home.main.MainFragment
import com.pelratec.experts.forecast.features.home.press.PressCenterFragment

class HomeViewPagerAdapter(
    fm: FragmentManager,
    private val context: Context
) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Must equal the number of tabTitles, or getPageTitle would index past the array.
     */
    private val count = 2;
    private val tabTitles = arrayOf(
        context.getString(R.string.main_menu_home),
        context.getString(R.string.main_menu_press)
    )

    override fun getPageTitle(position: Int): String = tabTitles[position]
    override fun getCount(): Int = count
    override fun getItem(position: Int): Fragment =
        if (position == 0) MainFragment.newInstance() else PressCenterFragment.newInstance()
}
