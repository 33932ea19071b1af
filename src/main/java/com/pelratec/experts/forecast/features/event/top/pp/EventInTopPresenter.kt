/*
 * Loads the top events from EventManager on an IO thread and hands them to the view on the main
 * thread. It then shows all events, the result of a text search, or the events that match a sport
 * selection stored in PreferencesHelper. `events` holds the last loaded list, and every list that
 * is shown is cut from it. `searchResults` remembers the last search so that openEvent indexes the
 * same list the view shows. When no selection is stored, the sport items are built from the
 * events, with a Live pseudo-sport first.
 */
package com.pelratec.experts.forecast.features.event.top.pp

import com.arellomobile.mvp.InjectViewState
import com.pelratec.experts.forecast.commons.helper.PreferencesHelper
import com.pelratec.experts.forecast.commons.helper.SportHelper
import com.pelratec.experts.forecast.commons.mvp.BasePresenter
import com.pelratec.experts.forecast.features.event.top.view.EventInTopView
import com.pelratec.experts.forecast.features.purchase.cart.CartInteractionExtension
import com.pelratec.experts.forecast.manager.EventManager
import com.pelratec.experts.forecast.model.Event
import com.pelratec.experts.forecast.model.LineSport
import com.pelratec.experts.forecast.model.SportItem

import com.pelratec.experts.forecast.commons.exceptions.NoDataFaultyStatusException
import com.orhanobut.logger.Logger

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

import javax.inject.Inject

@InjectViewState
class EventInTopPresenter : BasePresenter<EventInTopView>() {

    @Inject
    lateinit var eventManager: EventManager

    @Inject
    lateinit var prefHelper: PreferencesHelper

    @Inject
    lateinit var sportHelper: SportHelper

    @Inject
    lateinit var cartExtension: CartInteractionExtension

    /**
     * Must be assigned before any method that touches the view is called, or the lateinit access
     * throws.
     */
    lateinit var view: EventInTopView

    var events: List<Event> = emptyList()

    /**
     * Null means the view shows an unsearched list; it is reset by every display path except a
     * criterion search.
     */
    private var searchResults: List<Event>? = null

    fun retrieveTopEvents(criterion: String? = null) {
        val s =
            eventManager.getEventsInTop()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally {
                    view.hideLoading()
                }
                .doOnSubscribe {
                    // Runs at subscription, while doFinally below hides the loading indicator
                    // after both success and error.
                    view.showLoading()
                    view.hideEmptyState()
                }.subscribe(
                    { retrievedList ->
                        events = retrievedList
                        searchResults = null
                        // events was just set to retrievedList, so this is true only when the
                        // retrieved list is empty.
                        if (isNothingToShow(retrievedList)) {
                            view.showEmptyState()
                        } else {
                            // A criterion wins over a stored sport selection, and the search runs
                            // over all events, so the sport filter is ignored.
                            when {
                                criterion != null -> view.showEvents(filterEventsByCriterion(criterion))
                                hasSelectedSports() -> showFilteredEvents()
                                else -> view.showEvents(retrievedList)
                            }
                        }
                    },
                    {
                        view.showError()
                    }
                )
        getDisposables.add(s)
    }

    fun openEvent(position: Int) {
        // Position must index the same list the view shows: the last criterion results after a
        // search, else the selection-filtered list when a stored filter exists, otherwise all events.
        val items = searchResults ?: if (hasSelectedSports()) filterEventsBySelection() else events
        // Throws if position is outside the shown list.
        val eventId = items[position].id
        // Ids of zero or below are silently not opened.
        if (eventId > 0)
            view.openEventDetails(eventId)
    }

    fun toggleSportSelection(position: Int) {
        // Position indexes only the selected sports, not the full stored list.
        val sportItem = getSelectedSports()[position]
        val list = prefHelper.getTopsFilter()
        // first throws if the stored list has no item for this sport; otherwise the match is
        // marked unselected.
        list?.first { sportItem.sport.id == it.sport.id }?.selected = false
        // Example: with Live and Football selected, toggling Football saves a list with only Live
        // selected; toggling the last selected item clears the whole filter instead.
        if (list?.none { it.selected == true } == true){
            prefHelper.clearTopsFilter()
        }
        else
            list?.let {
                prefHelper.saveTopsFilter(it)
            }
    }

    fun resetSportSelection() {
        prefHelper.clearTopsFilter()
    }

    fun getSelectedSports(): List<SportItem> = prefHelper.getTopsFilter()?.filter { it.selected == true } ?: emptyList()

    fun getSportItemsOrEmpty(): List<SportItem> = prefHelper.getTopsFilter() ?: emptyList()

    /**
     * While a filter is stored, its items (unselected ones included) are displayed; otherwise
     * items are rebuilt from the current events.
     */
    fun getDisplaySportItems() = if (hasSelectedSports()) getSportItemsOrEmpty() else buildSportItems()

    fun filterEventsByCriterion(criterion: String?): List<Event> {
        // A null or empty criterion yields all events, which are still recorded as the search
        // result.
        if (criterion.isNullOrEmpty())
            return events.also { searchResults = it }
        return events.filter {
            (it.championship?.contains(criterion, true) ?: false)
                    || (it.sportName?.contains(criterion, true) ?: false)
                    || (it.sideName1?.contains(criterion, true) ?: false)
                    || (it.sideName2?.contains(criterion, true) ?: false)
        }.also { searchResults = it }
    }

    /**
     * True for any non-empty stored list, even one with nothing selected.
     */
    fun hasSelectedSports() = prefHelper.getTopsFilter()?.isNotEmpty() ?: false

    fun showEvents() {
        searchResults = null
        view.showEvents(events)
    }

    fun showFilteredEvents() {
        searchResults = null
        val filteredEvents = filterEventsBySelection()
        view.showEvents(filteredEvents)
    }

    private fun filterEventsBySelection(): List<Event> {
        val selectedItems = getSelectedSports()
        val filterSids = selectedItems.map { it.sport.id }
        return if (isLiveFilterActive(filterSids)) {
            // Example: selected ids [-1] keep every live event, while [-1, 1] keep only live
            // events whose sid is 1.
            val showAllLive = filterSids.size == 1 && filterSids.last() == -1
            events.filter {
                (showAllLive || filterSids.contains(it.sid)) && it.live
            }
        } else {
            // Without the Live pseudo-sport, events match by sid whether they are live or not.
            events.filter {
                filterSids.contains(it.sid)
            }
        }
    }

    private fun isNothingToShow(retrievedList: List<Event>?) =
            (retrievedList == null || retrievedList.isEmpty()) && events.isEmpty()

    fun loadCartContentAsync() {
        cartExtension.retrieveCurrentCart()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            // A null cart is ignored; otherwise the single-item flag is stored
                            // before the view is notified.
                            it?.let { cart ->
                                prefHelper.setCartSubscription(cart.singleItem)
                                view.onCartLoaded()
                            }
                         },
                        { err ->
                            if (err !is NoDataFaultyStatusException) Logger.e("[makeActionWithCart] fatal error response: %s", err.printStackTrace())
                        }
                )
    }

    private fun buildSportItems(): List<SportItem> {
        val items = mutableListOf<SportItem>()
        val liveSport = LineSport(-1, "Live", null, null)
        // The Live pseudo-sport always comes first, and its count covers live events of every
        // sport.
        items.add(SportItem(sport = liveSport, count = events.count { it.live }))

        // groupBy keeps first-appearance order, so sport items follow the order of the events; a
        // null sid becomes id 0.
        val eventsGroupedBySid = events.groupBy { it.sid }
        eventsGroupedBySid.entries.forEach { (sid, items1) ->
            val sport = LineSport(sid ?: 0, sportHelper.getSportName(sid), null, sportHelper.getIconResource(sid))
            items.add(SportItem(sport = sport, count = items1.size))
        }

        return items
    }

    // -1 is the id of the pseudo-sport that stands for live events
    private fun isLiveFilterActive(filterSids: List<Int>) = filterSids.contains(-1)

}
