/*
 * Supplies the pages of a user profile pager. The tab titles are fixed once at construction from
 * the profile's isOwnProfile and kapper flags, and getItem picks a fragment factory from the same
 * flags, so each title lines up with its fragment. An own kapper profile gets six tabs, an own
 * non-kapper profile five, and any other profile four, including a null one. Every fragment is
 * built from the profile given to the constructor. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT,
 * only the page on screen is resumed.
 */
package com.pelratec.experts.forecast.features.user.profile.adapter

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.arellomobile.mvp.MvpAppCompatFragment
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.features.prediction.feed.mixed.MixedFeedFragment
import com.pelratec.experts.forecast.features.prediction.feed.user.PredictionOfUserFragment
import com.pelratec.experts.forecast.features.user.profile.fragment.UserProfileAwardsFragment
import com.pelratec.experts.forecast.features.user.profile.fragment.UserProfilePersonalFragment
import com.pelratec.experts.forecast.features.user.profile.fragment.UserProfileStatParentFragment
import com.pelratec.experts.forecast.features.user.sales.UserSalesFragment
import com.pelratec.experts.forecast.features.user.subscriptions.adapter.FriendsAndSsFragment
import com.pelratec.experts.forecast.model.User

class UserProfileViewPagerAdapter(
        fm: FragmentManager,
        private val context: Context,
        private val profile: User?
) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Computed once. Null flags count as false, so a null profile gets the four-tab list.
     */
    private val tabTitles: Array<String> = buildTabTitles(profile?.isOwnProfile, profile?.kapper)

    /**
     * Finds the bets tab by comparing localized titles in the own-profile lists, whatever the
     * current profile is: true gives 3 and false gives 2.
     */
    fun getBetsTabIndex(isKapper: Boolean) =
            (if (isKapper)
                buildOwnKapperTabTitles()
            else buildOwnTabTitles()).indexOfFirst {
                it == context.getString(R.string.profile_bets_tab)
            }

    override fun getCount() = tabTitles.size

    /**
     * Own kapper profiles use createKapperFragment, own non-kapper ones use
     * createOtherProfileFragment, and other or null profiles use createOwnProfileFragment. Each
     * pairing matches its title list position by position.
     */
    override fun getItem(position: Int): MvpAppCompatFragment =
            if (profile == null) {
                createOwnProfileFragment(position)
            } else if (profile.isOwnProfile) {
                if (profile.kapper) createKapperFragment(position)
                else createOtherProfileFragment(position)
            }
            else createOwnProfileFragment(position)

    override fun getPageTitle(position: Int) = tabTitles[position]

    /**
     * The order must stay in step with createOtherProfileFragment, which serves these five tabs.
     */
    private fun buildOwnTabTitles() =
            arrayOf(context.getString(R.string.profile_stat_tab),
                    context.getString(R.string.app_personal_user_subscriptions),
                    context.getString(R.string.profile_bets_tab),
                    context.getString(R.string.profile_personal_tab),
                    context.getString(R.string.profile_awards_tab))

    /**
     * Six titles that match createKapperFragment positions 0 to 5.
     */
    private fun buildOwnKapperTabTitles() =
            arrayOf(context.getString(R.string.profile_stat_tab),
                    context.getString(R.string.app_personal_user_subscriptions),
                    context.getString(R.string.app_personal_user_sales),
                    context.getString(R.string.profile_bets_tab),
                    context.getString(R.string.profile_personal_tab),
                    context.getString(R.string.profile_awards_tab))

    /**
     * Four titles that match createOwnProfileFragment, which is used for other and null profiles.
     */
    private fun buildOtherTabTitles() =
            arrayOf(context.getString(R.string.profile_stat_tab),
                    context.getString(R.string.profile_bets_tab),
                    context.getString(R.string.profile_personal_tab),
                    context.getString(R.string.profile_awards_tab))

    private fun buildTabTitles(isOwnProfile: Boolean?, isKapper: Boolean?): Array<String> =
            if (isOwnProfile == true)
                if (isKapper == true) buildOwnKapperTabTitles()
                else buildOwnTabTitles()
            else
                buildOtherTabTitles()

    /**
     * The else branch serves position 5, the awards tab.
     */
    private fun createKapperFragment(position: Int): MvpAppCompatFragment = when (position) {
        0 -> UserProfileStatParentFragment.newInstance(profile)
        1 -> FriendsAndSsFragment.newInstance()
        2 -> UserSalesFragment.newInstance()
        3 -> MixedFeedFragment.newInstance(profile?.username)
        4 -> UserProfilePersonalFragment.newInstance(profile)
        else -> UserProfileAwardsFragment.newInstance(profile?.awards)
    }

    private fun createOwnProfileFragment(position: Int): MvpAppCompatFragment = when (position) {
        0 -> UserProfileStatParentFragment.newInstance(profile)
        // A null profile falls back to id 0.
        1 -> PredictionOfUserFragment.newInstance(profile?.id ?: 0L)
        2 -> UserProfilePersonalFragment.newInstance(profile)
        else -> UserProfileAwardsFragment.newInstance(profile?.awards)
    }

    private fun createOtherProfileFragment(position: Int): MvpAppCompatFragment = when (position) {
        0 -> UserProfileStatParentFragment.newInstance(profile)
        1 -> FriendsAndSsFragment.newInstance()
        2 -> MixedFeedFragment.newInstance(profile?.username)
        3 -> UserProfilePersonalFragment.newInstance(profile)
        else -> UserProfileAwardsFragment.newInstance(profile?.awards)
    }
}
