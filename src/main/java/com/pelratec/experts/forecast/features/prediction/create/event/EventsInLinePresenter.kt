/*
 * Loads a championship's events off the main thread, groups them by date into header and event
 * rows, and hands those rows to the view. Click handling and id lookups read the same stored rows,
 * so they reflect the last completed load, or an empty list before any load.
 */
package com.pelratec.experts.forecast.features.prediction.create.event

import com.pelratec.experts.forecast.commons.helper.PreferencesHelper
import com.pelratec.experts.forecast.commons.mvp.BasePresenter
import com.pelratec.experts.forecast.commons.ui.adapter.ViewType
import com.pelratec.experts.forecast.manager.PredictionManager
import com.pelratec.experts.forecast.model.LineEvent
import com.pelratec.experts.forecast.model.LineEventHeader

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

import javax.inject.Inject

class EventsInLinePresenter: BasePresenter<EventsInLineView>() {

    /**
     * Must be assigned before loadEvents or onEventClicked runs, or the first access throws.
     */
    lateinit var view: EventsInLineView
    @Inject lateinit var manager: PredictionManager
    @Inject lateinit var preferencesHelper: PreferencesHelper

    private var items: List<ViewType> = emptyList()

    // One header row per date, followed by that date's events sorted by date
    private fun toViewTypeList(map: Map<String, List<LineEvent>>): List<ViewType> {
        val result = mutableListOf<ViewType>()
        for ((date, events) in map) {
            result.add(LineEventHeader(date))
            // sortedBy is stable, so events with equal dates keep their incoming order.
            for (event in events.sortedBy { it.date }) {
                result.add(event)
            }
        }
        return result
    }

    /**
     * Returns -1 when no LineEvent row has that id, including before any load.
     */
    fun indexOfEvent(eventId: Long): Int {
        return items.indexOfFirst { it is LineEvent && it.id == eventId }
    }

    fun onEventClicked(position: Int) {
        val item = items[position]
        if (item is LineEvent) {
            preferencesHelper.setCouponEvent(item)
            view.goToBetSelection()
        }
    }

    fun loadEvents(sportId: Int, champId: Long) {
        // showLoading runs when the request is subscribed, and hideLoading runs after either the
        // success or the error callback, but not on disposal.
        val disposable = manager
            .getEventsInLine(sportId, champId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view.showLoading() }
            .doAfterTerminate { view.hideLoading() }
            .subscribe(
                { events ->
                    if (events.isNullOrEmpty()) {
                        // An empty or null result still reaches showEventsInLine below with an
                        // empty list, which clears rows from an earlier load.
                        view.showEmptyResultDialog()
                        items = emptyList()
                    } else {
                        // groupBy keeps dates in first-seen order, so dates A, B, A give header A,
                        // both A events, header B, then the B event.
                        items = toViewTypeList(events.groupBy { it.date })
                    }
                    view.showEventsInLine(items)
                },
                {
                    view.showError()
                }
            )
        getDisposables.add(disposable)

    }
}
