/*
 * Shows contests as tabs over a ViewPager2, with one page per Contest4Rating. onViewCreated binds
 * the two widgets, gives the presenter this view and calls loadContests() with no id. The
 * presenter then answers with showContestLine, which builds the pager adapter and attaches a
 * TabLayoutMediator that names each tab. A tab whose title contains the in-progress label gets a
 * pulsing indicator. The empty-view callbacks simply toggle a placeholder.
 */
package com.pelratec.experts.forecast.features.contest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.commons.extensions.hide
import com.pelratec.experts.forecast.commons.extensions.show
import com.pelratec.experts.forecast.commons.mvp.BasePresenter
import com.pelratec.experts.forecast.commons.mvp.PresenterFragment
import com.pelratec.experts.forecast.features.contest.adapter.ContestsPager2Adapter
import com.pelratec.experts.forecast.model.Contest4Rating
import kotlinx.android.synthetic.main.fr_contests.*
import kotlinx.android.synthetic.main.v_profile_tab_btn.view.*
import pl.bclogic.pulsator4droid.library.PulsatorLayout

class ContestsFragment : PresenterFragment(), ContestsView {
    companion object {
        fun newInstance() = ContestsFragment()
    }

    @InjectPresenter
    lateinit var presenter: ContestExpertsPresenter
    @ProvidePresenter
    fun createPresenter(): ContestExpertsPresenter {
        // The scope supplies the presenter; its lateinit view is set here so load callbacks can
        // reach this fragment.
        val presenter = getOrOpenScope().getInstance(ContestExpertsPresenter::class.java)
        presenter.view = this
        return presenter
    }

    lateinit var tabLayout: TabLayout
    lateinit var viewPager: ViewPager2

    override fun initViews() {
    }

    override fun getBasePresenter(): BasePresenter<*> = presenter

    override fun showEmptyView() {
        idTypeEvent0.show()
    }

    override fun hideEmptyView() {
        idTypeEvent0.hide()
    }

    override fun showContestLine(contests: List<Contest4Rating>) {
        setupPager(contests)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fr_contests, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        createMediator().detach()
        viewPager.setAdapter(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tabLayout = contest_tabs
        viewPager = contest_vp
        // Set again after view recreation, because the presenter may outlive the fragment's
        // previous view.
        presenter.view = this
        presenter.loadContests()
    }

    private fun setupPager(rts: List<Contest4Rating>) {
        val adapter = ContestsPager2Adapter(this, rts)
        viewPager.setAdapter(adapter)
        // Keeps up to five pages on each side alive, so switching tabs does not rebuild nearby
        // pages.
        viewPager.setOffscreenPageLimit(5)
        // Swiping is off, so pages change only when a tab is selected.
        viewPager.setUserInputEnabled(false)
        // Attaching runs the tab callback once for each adapter position to create and title the
        // tabs.
        createMediator(rts).attach()
    }

    private fun createMediator(rts: List<Contest4Rating>? = null) =
            TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                rts?.get(position)?.name?.let {
                    setTabTitle(tab, it)
                }
                tabLayout.invalidate()
            }

    private fun setTabTitle(tab: TabLayout.Tab, title: String) {
        // Inflated without a parent, so the root's layout params are ignored and the tab sizes the
        // custom view.
        val tabButton = LayoutInflater.from(requireContext()).inflate(R.layout.v_profile_tab_btn, null)
        tabButton.tab_title.text = title
        if (title.isInProgress()) {
            tabButton.tab_pulsator.show()
            (tabButton.tab_pulsator as PulsatorLayout).start()
        }
        tab.setCustomView(tabButton)
    }

    private fun String.isInProgress(): Boolean {
        // Matches case-insensitively, so a title containing the label in any letter case counts as
        // in progress.
        return contains(getString(R.string.tops_details_event_in_prgrs_lbl), true)
    }
}
