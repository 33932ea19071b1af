/*
 * Shows a tabbed screen of expert lists. Once the view exists, onViewCreated fills a ViewPager
 * from ExpertsViewPagerAdapter, links the TabLayout to it and then swaps each tab's default look
 * for a custom title view. initViews asks the main activity to show its experts toolbar.
 */
package com.pelratec.experts.forecast.features.user.experts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.commons.mvp.MvpBaseFragment
import com.pelratec.experts.forecast.features.user.experts.adapter.ExpertsViewPagerAdapter

class ExpertsFragment : MvpBaseFragment() {

    companion object {
        fun newInstance(): ExpertsFragment = ExpertsFragment()
    }

    public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.fr_experts, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewPager(requireView().findViewById<ViewPager>(R.id.viewPager))
    }

    private fun setupViewPager(viewPager: ViewPager) {
        // childFragmentManager makes the page fragments children of this one, so they follow this
        // fragment's lifecycle.
        val adapter = ExpertsViewPagerAdapter(childFragmentManager, requireContext())

        viewPager.setAdapter(adapter)
        // Up to four pages on each side of the current one stay alive, so switching tabs does not
        // rebuild them.
        viewPager.setOffscreenPageLimit(4)
        val tabLayout = requireView().findViewById<TabLayout>(R.id.tabLayout)
        tabLayout.setupWithViewPager(viewPager)
        // Must come after setupWithViewPager, because the tabs being replaced are the ones it
        // creates from the adapter's page titles.
        setupTabs(adapter)
    }

    // Replaces each tab with a custom view showing the page title
    private fun setupTabs(adapter: ExpertsViewPagerAdapter) {
        // The count of four is fixed here rather than read from the adapter; getTabAt returns null
        // past the last tab, and the ?. then skips setting a view.
        for (position in 0 until 4) {
            val tabButton = LayoutInflater.from(requireContext()).inflate(R.layout.v_profile_tab_btn, null)
            tabButton.findViewById<TextView>(R.id.tabTitle).setText(adapter.getPageTitle(position))
            requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(position)?.setCustomView(tabButton)
            requireView().findViewById<TabLayout>(R.id.tabLayout).invalidate()
        }
    }

    override fun initViews() {
        requireMainActivity().showExpertsToolbar()
    }

}
