/*
 * Loads one event by the id passed in the fragment arguments and shows it as a tabbed pager with a
 * share action. onViewCreated reads the arguments, points the presenter at this fragment and, for
 * a positive id, starts loading; the presenter then calls back either showFullEventDetails or
 * showError. showFullEventDetails fills the pager, the share button and the details card. The
 * share text comes from the event the presenter stored just before its callback. detailsExtension
 * must be assigned before onCreateView runs, or the lateinit access throws.
 */
package com.pelratec.experts.forecast.features.event.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.commons.extensions.hide
import com.pelratec.experts.forecast.commons.extensions.show
import com.pelratec.experts.forecast.commons.mvp.BasePresenter
import com.pelratec.experts.forecast.commons.mvp.PresenterFragment
import com.pelratec.experts.forecast.commons.utils.ApplicationNavigator
import com.pelratec.experts.forecast.features.event.details.adapter.EventDetailsViewPagerAdapter
import com.pelratec.experts.forecast.features.event.details.helper.EventDetailsExtension
import com.pelratec.experts.forecast.model.Event
import kotlinx.android.synthetic.main.fr_event_details_container.*
import kotlinx.android.synthetic.main.v_profile_tab_btn.view.*

class EventDetailsContainerFragment : PresenterFragment(), EventDetailsView {

    // Stays 0 when the argument is absent; only a positive id triggers loading.
    private var eventId: Long = 0

    // When true, the pager jumps to the third tab once content is shown.
    private var fromAddScreen: Boolean = false

    @InjectPresenter
    lateinit var presenter: EventDetailsPresenter

    lateinit var detailsExtension: EventDetailsExtension

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.fr_event_details_container, container, false)
        detailsExtension.v = v.findViewById(R.id.event_details_card)
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        eventId = arguments?.getLong("com.pelratec.sport.forecast.features.fr_events_in_top.udi") ?: 0L
        fromAddScreen = arguments?.getBoolean("com.pelratec.sport.forecast.features.from.add") ?: false
        // Also set in createPresenterInstance; set again here so that a presenter obtained for an
        // earlier instance calls back into this one.
        presenter.view = this
        if (eventId > 0) {
            shimmerLayout.startShimmer()
            loadEventDetails(eventId)
        }
    }

    private fun loadEventDetails(eventId: Long) {
        presenter.getEventDetails(eventId)
    }

    // The share text is built after the presenter stored this event, so it is not empty here.
    override fun showFullEventDetails(data: Event) {
        eventDetailsLoadingView.hide()
        eventDetailsContent.show()
        setupViewPager(data, fromAddScreen)
        bindShareAction()
        detailsExtension.bind(data)
    }

    override fun showError(errorMessage: String?) {
        // The shimmer stops, the error is shown, and a tap on the loading view loads again.
        shimmerLayout.stopShimmer()
        super.showError(errorMessage)
        // The listener stays on the loading view, so every further tap retries with the same id.
        eventDetailsLoadingView.setOnClickListener {
            shimmerLayout.startShimmer()
            loadEventDetails(eventId)
        }
    }

    fun bindShareAction() {
        // Empty string if the presenter has no event yet.
        val shareText = presenter.buildShareText(requireContext())
        requireMainActivity().showTitleWithShare(shareText) {
            ApplicationNavigator.shareText("https://forecast.example/event/$eventId-app", shareText, requireContext())
        }
    }

    override fun getBasePresenter(): BasePresenter<*> = presenter

    override fun initViews() {}

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun setupViewPager(event: Event, fromAddScreen: Boolean) {
        val adapter = EventDetailsViewPagerAdapter(childFragmentManager, event, requireContext())
        eventDetailsViewPager.setAdapter(adapter)
        eventDetailsTabLayout.setupWithViewPager(eventDetailsViewPager)
        createTabViews(adapter)
        if (fromAddScreen) showAddTab()
    }

    // Runs after setupWithViewPager has created the tabs; getTabAt gives null for a missing index,
    // so a pager with fewer than 3 pages just leaves those slots out.
    private fun createTabViews(adapter: EventDetailsViewPagerAdapter) {
        val tabsCount = 3
        for (i in 0 until tabsCount) {
            val tabItemView: View = LayoutInflater.from(requireContext()).inflate(R.layout.v_profile_tab_btn, null)
            (tabItemView.tabTitle as TextView).text = adapter.getPageTitle(i)
            eventDetailsTabLayout.getTabAt(i)?.setCustomView(tabItemView)
            eventDetailsTabLayout.invalidate()
        }
    }

    // Index 2 is the third tab; the true flag scrolls there with animation.
    fun showAddTab() = eventDetailsViewPager.setCurrentItem(2, true)

    @ProvidePresenter
    fun createPresenterInstance(): EventDetailsPresenter {
        // The presenter comes from the fragment's dependency scope, not from a constructor call.
        val presenter = getOrOpenScope().getInstance(EventDetailsPresenter::class.java)
        presenter.view = this
        return presenter
    }
}
