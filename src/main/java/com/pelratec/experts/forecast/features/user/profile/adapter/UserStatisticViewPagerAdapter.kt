/*
 * Provides the two header pages of a profile, built from the User given at construction.
 */
package com.pelratec.experts.forecast.features.user.profile.adapter

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.pelratec.experts.forecast.features.user.profile.fragment.UserProfileHeadBankFragment
import com.pelratec.experts.forecast.features.user.profile.fragment.UserProfileHeadStatFragment
import com.pelratec.experts.forecast.model.User

class UserStatisticViewPagerAdapter(
    fm: FragmentManager,
    private val context: Context,
    private val profile: User?
) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount() = 2

    /**
     * Position 0 gives the stat header and any other position the bank header. The bank header
     * receives bank as a Long and the month of the first monthStats entry, or nulls when the
     * profile or list is missing.
     */
    override fun getItem(position: Int): Fragment =
            if (position == 0) UserProfileHeadStatFragment.newInstance(profile)
            else UserProfileHeadBankFragment.newInstance(profile?.bank?.toLong(), profile?.monthStats?.firstOrNull()?.month)
}
