/*
 * Shows a list of events passed in through fragment arguments and opens an event's screen when a
 * row is tapped. newInstance packs the events into the arguments bundle as a parcelable array.
 * Each onViewCreated unpacks them into the events field, wires the recycler's click handling, and
 * sets an adapter only when the list has items. The click handler indexes that same field, and the
 * adapter receives it, so a tapped position maps to the event that row shows.
 */
package com.pelratec.experts.forecast.features.search.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.commons.mvp.MvpBaseFragment
import com.pelratec.experts.forecast.commons.ui.listener.RecyclerItemClickListener
import com.pelratec.experts.forecast.commons.utils.ApplicationNavigator
import com.pelratec.experts.forecast.features.event.top.adapter.EventInTopAdapter
import com.pelratec.experts.forecast.model.Event

class SearchEventsFragment : MvpBaseFragment() {

    private val events = mutableListOf<Event>()

    companion object {
        private const val ARG_EVENTS = "com.pelratec.sport.forecast.features.search.events"

        // Keeps any arguments bundle already set and only sets or replaces the ARG_EVENTS entry.
        fun newInstance(events: List<Event>): SearchEventsFragment {
            return SearchEventsFragment().apply {
                val args = this.arguments ?: Bundle()
                args.putParcelableArray(ARG_EVENTS, events.toTypedArray())
                this.arguments = args
            }
        }
    }

    override fun initViews() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fr_events_in_top, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Arguments are read on every view creation and replace the list's contents.
        arguments?.getParcelableArray(ARG_EVENTS)?.also {
            // Each element is cast to Event; an element of any other Parcelable type throws
            // ClassCastException.
            val eventsFromArgs = it.map { it as Event }.toList()
            events.clear()
            events.addAll(eventsFromArgs)
        }

        hideLoading()

        setupRecyclerView()

        // With no events no adapter is set, so the recycler stays empty.
        if (events.isNullOrEmpty().not()) {
            showEvents(events)
        }
    }

    private fun setupRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.eventsRecycler)?.also { recycler ->
            recycler.setHasFixedSize(false)
            recycler.layoutManager = LinearLayoutManager(recycler.context)
            recycler.clearOnScrollListeners()
            // Tapping row n navigates with the id of events[n], which is read from the field at
            // tap time.
            recycler.addOnItemTouchListener(
                RecyclerItemClickListener(recycler.context, object : RecyclerItemClickListener.OnItemClickListener {
                    override fun onItemClick(view: View, position: Int) {
                        ApplicationNavigator.navigateToEventsByEvent(recycler.findNavController(), events[position].id)
                    }
                })
            )
        }
    }

    private fun showEvents(events: List<Event>) {
        val ad = createAdapter(events)
        requireView().findViewById<RecyclerView>(R.id.eventsRecycler)?.also { to ->
            to.adapter = ad
        }
        requireView().findViewById<RecyclerView>(R.id.eventsRecycler)?.apply {
            invalidate()
        }
    }

    private fun createAdapter(es: List<Event>): EventInTopAdapter {
        return EventInTopAdapter(es, requireContext())
    }
}
