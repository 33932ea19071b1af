/*
 * Fills a user profile's statistics screen: a row of recent bet results padded to ten icons and,
 * when the user has monthly stats, a ViewPager of per-month pages whose tabs show each month's
 * profit. Everything runs from onActivityCreated and reads the user field. A null user gives ten
 * placeholders and the empty-stats message. newInstance passes the profile in the fragment
 * arguments.
 */
package com.pelratec.experts.forecast.features.user.profile.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.pelratec.experts.forecast.PredictionLeagueApp
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.commons.extensions.formatPercentage
import com.pelratec.experts.forecast.commons.extensions.hide
import com.pelratec.experts.forecast.commons.extensions.letIfAllNonNull3
import com.pelratec.experts.forecast.commons.extensions.show
import com.pelratec.experts.forecast.commons.extensions.withPlusPrefix
import com.pelratec.experts.forecast.commons.utils.ApplicationUtils
import com.pelratec.experts.forecast.features.user.profile.adapter.UserStatViewPagerAdapter
import com.pelratec.experts.forecast.model.User

class UserProfileStatParentFragment : UserProfileCommonFragment() {

    /**
     * Read when the activity is created; nothing in this class assigns it.
     */
    override var user: User? = null
    /**
     * Set only by setupViewPager; setupTabs reads its page count and titles from it, so while it
     * is null no tab gets a custom view.
     */
    private var statAdapter: UserStatViewPagerAdapter? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        populateLastBets(user?.lastBets)

        // isNullOrEmpty covers both a null user and an empty list, so either one takes the else
        // branch.
        if (user?.monthStats.isNullOrEmpty().not()) {
            setupViewPager(requireView().findViewById(R.id.user_profile_stat_viewpager))
            // Must come after the adapter is set and before setupTabs: the TabLayout creates one
            // tab per adapter page here, and without it getTabAt would return null.
            requireView().findViewById<TabLayout>(R.id.user_profile_stat_tabs).setupWithViewPager(requireView().findViewById(R.id.user_profile_stat_viewpager))
            setupTabs()
        } else {
            requireView().findViewById<ViewPager>(R.id.user_profile_stat_viewpager).hide()
            requireView().findViewById<TabLayout>(R.id.user_profile_stat_tabs).hide()
            requireView().findViewById<TextView>(R.id.user_profile_stat_empty).show()
        }
    }

    // Shows the last bet results and fills the row up to 10 icons with empty placeholders
    private fun populateLastBets(lastBetResult: List<Int>?) {
        // Counts the icons added so far so the padding loop knows how many remain.
        var betViewsCount = 0
        lastBetResult?.forEach {
            betViewsCount++
            val ivBetResult = createBetImageView(PredictionLeagueApp.sAppContext)
            ApplicationUtils.setResultImage(it, ivBetResult)

            requireView().findViewById<LinearLayout>(R.id.last_bets_container).addView(ivBetResult)
        }

        // Example: 7 results add 3 placeholders, a null list adds 10, and more than 10 results add
        // none while all of them are still shown.
        if (betViewsCount != 10) {
            while (betViewsCount < 10) {
                betViewsCount++
                val ivBetResult = createBetImageView(PredictionLeagueApp.sAppContext)
                ivBetResult.setImageResource(R.drawable.ic_no_bet)

                requireView().findViewById<LinearLayout>(R.id.last_bets_container).addView(ivBetResult)
            }
        }
    }

    private fun createBetImageView(context: Context): ImageView {
        val view = ImageView(context)
        view.maxHeight = 100
        // Weight 1 with wrap_content makes every icon take an equal share of the row's spare
        // width.
        view.layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f
        )
        return view
    }

    private fun setupViewPager(viewPager: ViewPager) {
        // The child fragment manager nests the pages in this fragment; if the block does not run,
        // statAdapter stays null.
        letIfAllNonNull3(childFragmentManager, user, user?.monthStats) { fm, prf, stats ->
            statAdapter = UserStatViewPagerAdapter(fm, requireContext(), stats, prf)
            viewPager.adapter = statAdapter
        }
    }

    private fun setupTabs() {
        // Loops zero times when no adapter was built.
        for (i in 0 until (statAdapter?.count ?: 0)) {
            val tabItem = LayoutInflater.from(context).inflate(R.layout.v_tab_layout_w_value, null)

            tabItem.findViewById<TextView>(R.id.tab_title).text = statAdapter?.getPageTitle(i)
            // Page i is taken to be monthStats[i]. The value is turned into a float and truncated
            // toward zero, so 12.7 shows 12 with a plus prefix in the positive view, while -0.4
            // and 0 both become 0 and go to the negative view.
            user?.monthStats?.get(i)?.profitPs?.let {
                val prof = it.toFloat().toInt()
                if (prof > 0) {
                    tabItem.findViewById<TextView>(R.id.tab_value_positive).visibility = View.VISIBLE
                    tabItem.findViewById<TextView>(R.id.tab_value_positive).text = prof.toString().withPlusPrefix().formatPercentage()
                } else {
                    tabItem.findViewById<TextView>(R.id.tab_value_negative).visibility = View.VISIBLE
                    tabItem.findViewById<TextView>(R.id.tab_value_negative).text = prof.toString().formatPercentage()
                }
            }

            val tabLayout = requireView().findViewById<TabLayout>(R.id.user_profile_stat_tabs)

            // Only the matching tab's view is replaced; a missing tab is skipped silently.
            requireView().findViewById<TabLayout>(R.id.user_profile_stat_tabs).getTabAt(i)?.setCustomView(tabItem)

            tabLayout.invalidate()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injects dependencies from the application scope before any view work runs.
        openApplicationScope().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fr_user_profile_stat_parent, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * The profile goes into the arguments bundle, reusing any existing one; the user field
         * itself is not set here.
         */
        fun newInstance(profile: User?): UserProfileStatParentFragment {
            return UserProfileStatParentFragment().apply {
                val args = arguments ?: Bundle()
                args.putParcelable("com.pelratec.sport.forecast.features.account.profile", profile)
                arguments = args
            }
        }
    }

}
