/*
 * A home screen with two swipeable pages and a tab strip. Once the view exists, it builds the
 * pager adapter on the child fragment manager, binds the tab layout to the pager, and then
 * replaces each tab with a custom view showing that page's title. initViews asks the main activity
 * for the back toolbar.
 */
package com.pelratec.experts.forecast.features.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.commons.mvp.MvpBaseFragment
import com.pelratec.experts.forecast.features.home.adapter.HomeViewPagerAdapter
import kotlinx.android.synthetic.main.fr_home.*

class HomeFragment : MvpBaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fr_home, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewPager()
    }

    private fun setupViewPager() {

        // childFragmentManager nests the page fragments under this fragment, so they follow its
        // lifecycle.
        val pagerAdapter =
            HomeViewPagerAdapter(
                childFragmentManager,
                requireContext()
            )

        home_view_pager.adapter = pagerAdapter
        home_tab_layout.setupWithViewPager(home_view_pager)

        // Must run after setupWithViewPager, which creates the tabs; before that, getTabAt would
        // return null.
        setupTabs(pagerAdapter)
    }

    private fun setupTabs(pagerAdapter: HomeViewPagerAdapter) {
        // The fixed bound of 2 matches the adapter count. A missing tab is skipped by the safe
        // call below.
        for (i in 0 until 2) {
            val view = LayoutInflater.from(
                requireContext()
            ).inflate(R.layout.v_home_tab_btn, null)
            val tabTitle = view.findViewById<TextView>(R.id.tab_title)
            tabTitle.text = pagerAdapter.getPageTitle(i)
            val tabAt = home_tab_layout.getTabAt(i)
            tabAt?.customView = view
            home_tab_layout.invalidate()
        }
    }

    override fun initViews() {
        requireMainActivity().showBackToolbar()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
