/*
 * Builds one statistics page per MonthResult. Each page is titled with that month's name and
 * created from the result plus the profile's username, avgBets and top5Data.
 */
package com.pelratec.experts.forecast.features.user.profile.adapter

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.pelratec.experts.forecast.commons.extensions.monthNamesSymbols
import com.pelratec.experts.forecast.features.user.profile.fragment.UserProfileStatChildFragment
import com.pelratec.experts.forecast.model.MonthResult
import com.pelratec.experts.forecast.model.User

class UserStatViewPagerAdapter(
    fm: FragmentManager,
    private val context: Context,
    private val data: List<MonthResult>,
    private val profile: User
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Filled in init in the same order as data, so title and page indices match.
     */
    private var monthTitles: MutableList<String> = ArrayList()

    init {
        for (result in data) {
            // Month numbers are 1-based, so month 3 reads index 2.
            val month = monthNamesSymbols.months[result.month - 1]
            monthTitles.add(month)
        }
    }

    override fun getPageTitle(position: Int) = monthTitles[position]

    override fun getCount() = monthTitles.size

    /**
     * Each page receives only its own month's result.
     */
    override fun getItem(position: Int): Fragment = UserProfileStatChildFragment.newInstance(
        data[position], profile.username, profile.avgBets, profile.top5Data
    )
}
