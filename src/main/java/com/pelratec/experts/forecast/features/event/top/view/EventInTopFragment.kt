/*
 * EventInTopPresenter holds the data and calls back through EventInTopView. createPresenter takes
 * a presenter from the fragment's scope, and onViewCreated points it at this fragment, wires taps
 * on both lists to it and only then starts loading top events and cart. showEvents swaps in a new
 * list adapter and redraws the sports strip. Each callback reaches views through requireView, so
 * it must arrive while the view exists.
 */
package com.pelratec.experts.forecast.features.event.top.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.commons.extensions.hide
import com.pelratec.experts.forecast.commons.extensions.show
import com.pelratec.experts.forecast.commons.mvp.BasePresenter
import com.pelratec.experts.forecast.commons.mvp.PresenterFragment
import com.pelratec.experts.forecast.commons.ui.listener.RecyclerItemClickListener
import com.pelratec.experts.forecast.commons.utils.ApplicationNavigator
import com.pelratec.experts.forecast.commons.utils.ApplicationNavigator.Companion.openEvent
import com.pelratec.experts.forecast.features.event.top.adapter.EventInTopAdapter
import com.pelratec.experts.forecast.features.event.top.adapter.SportFilterSelectedAdapter
import com.pelratec.experts.forecast.features.event.top.pp.EventInTopPresenter
import com.pelratec.experts.forecast.model.Event

/**
 * The top events ("top forecasts") tab, written from EventInTopPresenter, EventInTopAdapter,
 * MainActivity.showTopForecastsToolbar and ApplicationNavigator.navigateToSportsFilter: the
 * server's top events, a tap opens the event. The toolbar's sort button opens the sports filter;
 * the sports chosen there are shown above the list and filter it, and a tap on one drops it.
 */
class EventInTopFragment : PresenterFragment(), EventInTopView {

    @InjectPresenter
    lateinit var presenter: EventInTopPresenter

    @ProvidePresenter
    fun createPresenter(): EventInTopPresenter {
        // The factory has no scope annotation, so each call here yields a new presenter with its
        // fields injected from this scope.
        val presenter = getOrOpenScope().getInstance(EventInTopPresenter::class.java)
        presenter.view = this
        return presenter
    }

    override fun getBasePresenter(): BasePresenter<*> = presenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.fr_events_in_top, container, false)

    override fun initViews() {
        requireMainActivity().showTopForecastsToolbar(View.OnClickListener {
            // getDisplaySportItems is read when the button is tapped, so the filter opens with the
            // sports as they stand at that moment.
            ApplicationNavigator.navigateToSportsFilter(findNavController(), presenter.getDisplaySportItems())
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Assigned again because a presenter the library reuses, without calling createPresenter,
        // would still hold an earlier fragment as its view.
        presenter.view = this
        view.findViewById<RecyclerView>(R.id.eventsRecycler).apply {
            layoutManager = LinearLayoutManager(context)
            addOnItemTouchListener(RecyclerItemClickListener(context, object : RecyclerItemClickListener.OnItemClickListener {
                // The position is that of the list last given to showEvents, filtered or full, so
                // the presenter must resolve it against that same list.
                override fun onItemClick(view: View, position: Int) = presenter.openEvent(position)
            }))
        }
        view.findViewById<RecyclerView>(R.id.selectedSportsList).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            addOnItemTouchListener(RecyclerItemClickListener(context, object : RecyclerItemClickListener.OnItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    presenter.toggleSportSelection(position)
                    // With two sports chosen, a tap drops one and the events are filtered by the
                    // other. A tap on the last one leaves none, so the full list returns.
                    if (presenter.hasSelectedSports()) presenter.showFilteredEvents() else presenter.showEvents()
                }
            }))
        }
        // Runs on every view creation, so a recreated view loads the top events and the cart
        // again.
        presenter.retrieveTopEvents()
        presenter.loadCartContentAsync()
    }

    override fun showEvents(events: List<Event>) {
        // A fresh adapter replaces the old one on each call, and the strip is then redrawn to
        // match.
        requireView().findViewById<RecyclerView>(R.id.eventsRecycler).adapter = EventInTopAdapter(events, requireContext())
        showSelectedSports()
    }

    private fun showSelectedSports() {
        val selected = presenter.getSelectedSports()
        requireView().findViewById<RecyclerView>(R.id.selectedSportsList).apply {
            adapter = SportFilterSelectedAdapter(selected)
            // An empty selection hides the strip; any selection shows it again.
            if (selected.isEmpty()) hide() else show()
        }
    }

    override fun showEmptyState() {
        requireView().findViewById<View>(R.id.eventsEmptyText).show()
    }

    override fun hideEmptyState() {
        requireView().findViewById<View>(R.id.eventsEmptyText).hide()
    }

    override fun openEventDetails(eventId: Long) {
        findNavController().openEvent(eventId)
    }

    /**
     * The tops toolbar has no cart button; the loaded cart is only stored for other screens.
     */
    override fun onCartLoaded() {}
}
