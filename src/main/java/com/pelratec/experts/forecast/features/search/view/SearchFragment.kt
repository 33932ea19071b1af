/*
 * Hosts the search screen: a query box, a hint, a no-results text and a tabbed pager of results. A
 * submitted query of at least three characters goes to SearchPresenter. The presenter calls back
 * through the SearchView methods to toggle those four views. For non-empty results, showResults
 * builds a fresh SearchPager2Adapter and tab mediator. When the view is recreated, onViewCreated
 * rebinds the presenter to this fragment and redraws the presenter's last results from memory.
 */
package com.pelratec.experts.forecast.features.search.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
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
import com.pelratec.experts.forecast.features.search.adapter.SearchPager2Adapter
import com.pelratec.experts.forecast.features.search.pp.SearchPresenter
import com.pelratec.experts.forecast.model.SearchResults

class SearchFragment : PresenterFragment(), SearchView {

    @InjectPresenter
    lateinit var presenter: SearchPresenter

    override fun getBasePresenter(): BasePresenter<*> = presenter

    /**
     * Supplies the presenter: the instance comes from the scope returned by getOrOpenScope and is
     * pointed at this fragment before it is returned.
     */
    @ProvidePresenter
    fun createPresenter(): SearchPresenter {
        return getOrOpenScope().getInstance(SearchPresenter::class.java).apply {
            this.view = this@SearchFragment
        }
    }

    override fun initViews() {
        requireMainActivity().showSearchToolbar()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fr_search, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set on every view creation, not only in createPresenter, so the presenter's callbacks
        // target this fragment even when createPresenter is not run again.
        presenter.view = this

        setupSearchView()
        showInitialState()

        hideLoading()

        // Redraws from the presenter's stored results without a new request; otherwise the initial
        // hint state set above remains.
        if (presenter.hasResults()) {
            presenter.lastResults?.let { renderResults(it) }
        }
    }

    private fun setupSearchView() {
        requireView().findViewById<androidx.appcompat.widget.SearchView>(R.id.searchView)?.also { sv ->
            sv.queryHint = activity?.getString(R.string.app_search)
            sv.isActivated = true
            // The field is expanded at once, then focus is cleared so the screen does not open
            // with the field focused.
            sv.onActionViewExpanded()
            sv.clearFocus()
            sv.setOnQueryTextListener(object : androidx.appcompat.widget.SearchView.OnQueryTextListener {
                // Typing alone triggers nothing; only a submit starts a search.
                override fun onQueryTextChange(newText: String?): Boolean = true

                override fun onQueryTextSubmit(query: String?): Boolean {
                    // Example: "ab" shows the minimum-length toast and sends nothing, while "abc"
                    // hides the hint and starts a search; focus is cleared in both cases.
                    if (isQueryValid(query)) {
                        requireView().findViewById<TextView>(R.id.searchHint).hide()
                        query?.let { presenter.search(it) }
                    } else {
                        showMinCharsToast()
                    }
                    sv.clearFocus()
                    return true
                }
            })
        }
    }

    /**
     * A null query is invalid, and lengths 0 to 2 fail the three-character minimum.
     */
    private fun isQueryValid(q: String?): Boolean = q != null && q.length >= 3

    private fun showInitialState() {
        requireView().findViewById<TextView>(R.id.searchHint).show()
        requireView().findViewById<TextView>(R.id.noResultsText).hide()
        requireView().findViewById<ViewPager2>(R.id.searchPager).hide()
        requireView().findViewById<TabLayout>(R.id.searchTabs).hide()
    }

    override fun showResults(results: SearchResults) {
        renderResults(results)
    }

    /**
     * Each call creates a new adapter and attaches a new mediator to the same tab layout and
     * pager, so the tabs and pages are built from the given results only.
     */
    private fun renderResults(results: SearchResults) {
        requireView().findViewById<TextView>(R.id.searchHint).hide()
        requireView().findViewById<ViewPager2>(R.id.searchPager).show()
        requireView().findViewById<TabLayout>(R.id.searchTabs).show()

        val adapter = SearchPager2Adapter(this, results.events, results.articles, results.users)
        requireView().findViewById<ViewPager2>(R.id.searchPager).adapter = adapter

        createTabMediator(adapter, results).attach()
    }

    private fun createTabMediator(
        adapter: SearchPager2Adapter,
        results: SearchResults
    ): TabLayoutMediator {
        return TabLayoutMediator(
            requireView().findViewById(R.id.searchTabs),
            requireView().findViewById(R.id.searchPager)
        ) { tab, position ->
            configureTab(adapter, results, tab, position)
        }
    }

    /**
     * Titles the tab from the page's result type and shows the size of that type's list. For
     * example, 5 articles at this position give the articles title with count 5; a null list
     * counts as 0.
     */
    private fun configureTab(
        adapter: SearchPager2Adapter,
        results: SearchResults,
        tab: TabLayout.Tab,
        position: Int
    ) {
        val resultType = adapter.getResultType(position)
        val title = getString(resultType.titleStrId)
        val count = when (resultType) {
            SearchPager2Adapter.ResultType.EVENTS -> results.events?.size
            SearchPager2Adapter.ResultType.ARTICLES -> results.articles?.size
            SearchPager2Adapter.ResultType.USERS -> results.users?.size
        }
        setTabView(tab, title, count ?: 0)
        requireView().findViewById<TabLayout>(R.id.searchTabs).invalidate()
    }

    /**
     * Puts the screen into its empty state: the no-results text and hint are shown, and the tabs
     * and pager are hidden; hideProgress does the reverse.
     */
    override fun showProgress() {
        requireView().findViewById<TextView>(R.id.noResultsText).show()
        requireView().findViewById<TextView>(R.id.searchHint).show()
        requireView().findViewById<TabLayout>(R.id.searchTabs).hide()
        requireView().findViewById<ViewPager2>(R.id.searchPager).hide()
    }

    override fun hideProgress() {
        requireView().findViewById<TextView>(R.id.noResultsText).hide()
        requireView().findViewById<TextView>(R.id.searchHint).hide()
        requireView().findViewById<TabLayout>(R.id.searchTabs).show()
        requireView().findViewById<ViewPager2>(R.id.searchPager).show()
    }

    /**
     * After the base handling, hides all four content views while a request is running; the
     * presenter's success or error callback then decides which ones reappear.
     */
    override fun showLoading() {
        super.showLoading()
        requireView().findViewById<TextView>(R.id.searchHint).hide()
        requireView().findViewById<TextView>(R.id.noResultsText).hide()
        requireView().findViewById<ViewPager2>(R.id.searchPager).hide()
        requireView().findViewById<TabLayout>(R.id.searchTabs).hide()
    }

    private fun showMinCharsToast() {
        Toast.makeText(requireContext(), getString(R.string.search_min_char_lbl), Toast.LENGTH_SHORT).show()
    }

    /**
     * Inflated without a parent and set as the tab's custom view in place of the default label;
     * the count is shown as plain digits.
     */
    private fun setTabView(tab: TabLayout.Tab, title: String, count: Int) {
        val tabViewContainer = LayoutInflater
            .from(this.requireContext())
            .inflate(R.layout.v_tab_layout_search, null)

        tabViewContainer.findViewById<TextView>(R.id.tabTitle).text = title
        tabViewContainer.findViewById<TextView>(R.id.tabCount).text = count.toString()

        tab.customView = tabViewContainer
    }
}
