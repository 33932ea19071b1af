/*
 * Hosts a feed with three tabbed pages. It builds a ViewPager from MixedFeedViewPagerAdapter,
 * links it to the tab layout and draws thin dividers between the tabs. A name passed to
 * newInstance is kept in the arguments and, when present, fills and shows a title. Child pages
 * report their item totals through updateTabCount, which rewrites the label of the matching tab.
 */
package com.pelratec.experts.forecast.features.prediction.feed.mixed

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.commons.extensions.getColorCompat
import com.pelratec.experts.forecast.commons.extensions.show
import com.pelratec.experts.forecast.commons.mvp.MvpBaseFragment
import com.pelratec.experts.forecast.features.prediction.feed.mixed.adapter.MixedFeedViewPagerAdapter
import kotlinx.android.synthetic.main.fr_mixed_feed.*

class MixedFeedFragment : MvpBaseFragment() {

    companion object {
        private const val NAME_KEY = "com.pelratec.experts.forecast.features.user.mixed.feed.name"

        /**
         * A null name is still stored, but getString then returns null, so onViewCreated leaves
         * the title hidden.
         */
        fun newInstance(name: String?) = MixedFeedFragment().apply {
            arguments = arguments ?: Bundle()
            val args = arguments as Bundle
            args.putString(NAME_KEY, name)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fr_mixed_feed, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewPager(mixed_feed_vp)
        // The title appears only when a name was supplied, and the name is formatted into the
        // string resource.
        arguments?.getString(NAME_KEY)?.let { name ->
            mixed_feed_title.show()
            mixed_feed_title.text = String.format(getString(R.string.profile_all_bets_of_kapper), name)
        }
    }

    override fun initViews() {

    }

    // The base title is read from the adapter on every call, so counts replace each other instead
    // of piling up: "Friends (5)" followed by a call with 7 gives "Friends (7)". Nothing happens
    // once the pager or its adapter is gone. pos must be an adapter position.
    fun updateTabCount(pos: Int, totalCount: Int) {
        mixed_feed_vp?.adapter?.getPageTitle(pos)?.let { title ->
            mixed_feed_tabs.getTabAt(pos)?.setText("$title ($totalCount)")
            mixed_feed_tabs.invalidate()
        }
    }

    private fun setupViewPager(viewPager: ViewPager) {
        val adapter = MixedFeedViewPagerAdapter(childFragmentManager, requireContext())
        viewPager.adapter = adapter
        // The limit of 4 is above the 3 pages, so every page stays alive once it has been created.
        viewPager.offscreenPageLimit = 4
        mixed_feed_tabs.setupWithViewPager(viewPager)
        setupTabDividers()
    }

    // Draws a thin divider between the tabs of the tab strip
    private fun setupTabDividers() {
        // The cast assumes the tab layout's first child is a LinearLayout that holds the tab
        // views, and it throws if that is not so.
        val tabStrip = mixed_feed_tabs.getChildAt(0) as LinearLayout
        tabStrip.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        val drawable = GradientDrawable()
        drawable.setColor(getColorCompat(R.color.colorDetailsBlue, requireContext()))
        // The intrinsic size sets the divider's thickness at 2 px wide.
        drawable.setSize(2, 1)
        tabStrip.dividerDrawable = drawable
    }
}
