/*
 * Loads the centre-bet screen for a sport in two steps. retrieveCBetData fetches champs, sports
 * and the live count for one day and request type, rebuilds champGroups and updates the day strip.
 * It then calls retrieveEventsByChamp, which fetches one champ's events, swaps them into that
 * champ's group and shows the list. The day list and champGroups are shared mutable state reused
 * by every request. view must be assigned before any retrieve call, because the callbacks use it.
 * Work runs on the io scheduler, results arrive on the main thread, and each subscription is added
 * to the base presenter's disposables.
 */
package com.pelratec.experts.forecast.features.centerbet.pp

import com.arellomobile.mvp.InjectViewState
import com.pelratec.experts.forecast.commons.helper.PreferencesHelper
import com.pelratec.experts.forecast.commons.mvp.BasePresenter
import com.pelratec.experts.forecast.data.api.model.CBRequestType
import com.pelratec.experts.forecast.data.api.model.CBRequestType.FUTURE
import com.pelratec.experts.forecast.data.api.model.CBRequestType.LIVE
import com.pelratec.experts.forecast.features.centerbet.view.CenterBetView
import com.pelratec.experts.forecast.manager.EventManager
import com.pelratec.experts.forecast.model.CBChampGroup
import com.pelratec.experts.forecast.model.CBDays
import com.pelratec.experts.forecast.model.DayItem
import com.pelratec.experts.forecast.model.EventItem
import com.pelratec.experts.forecast.model.LineChamp
import com.pelratec.experts.forecast.model.SportItem

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale

import javax.inject.Inject

@InjectViewState
class CenterBetPresenter : BasePresenter<CenterBetView>() {

    var selectedDay: CBDays? = null
    var live = false
    /**
     * A negative value hides the error message when loading events fails; it is also passed to the
     * view as champToShow.
     */
    var expId: Int = -1
    val initialDay: CBDays = CBDays.TODAY

    /**
     * Stays null until a response carries lives, and while null, FUTURE requests also ask the
     * server for the count.
     */
    private var liveCount: Int? = null
    /**
     * Built once on first access, so the dates are fixed to that day; later loads change only the
     * selected flags, in place.
     */
    private val days by lazy { generateDays() }
    /**
     * Changed only through clear and add, so the view always gets the same list instance.
     */
    var champGroups: MutableList<CBChampGroup> = mutableListOf()
        private set
    var champId: Long? = null
    var sportId: Int? = null

    lateinit var view: CenterBetView

    @Inject
    lateinit var eventManager: EventManager

    @Inject
    lateinit var prefHelper: PreferencesHelper

    /**
     * Each champ becomes a group with no events, keeping its title, id and flag; replaceChampGroup
     * fills in events later, one champ at a time.
     */
    private fun buildChampGroups(champs: List<LineChamp>): MutableList<CBChampGroup> {
        champGroups.clear()
        champGroups.addAll(
            champs.map { champ ->
                CBChampGroup(
                    champ.title,
                    mutableListOf(),
                    champ.id,
                    champ.countryFlag
                )
            }
        )
        return champGroups
    }

    /**
     * Gives one entry per CBDays value, ordered by num, which is taken as a day offset from today.
     * For example, num 1 gives tomorrow's day of month and its short weekday name in the default
     * locale. Only initialDay starts out selected.
     */
    private fun generateDays(): List<DayItem> {
        return CBDays.values().sortedBy { it.num }.map {
            val date = LocalDate.now().plusDays(it.num.toLong())
            val dayOfWeek = date.dayOfWeek
            val dayOfMonth = date.dayOfMonth
            DayItem(
                meta = it,
                selected = it == initialDay,
                date = dayOfMonth,
                weekDay = dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.getDefault())
            )
        }
    }

    // The lives count is requested for live data or while it is still unknown
    private fun isLiveOrUnset(type: CBRequestType): Boolean = type == LIVE || liveCount == null

    /**
     * Both wrappers load initialDay with no champ id, so events for the first returned champ are
     * fetched.
     */
    fun retrieveFutureSportCBet(sid: Int) {
        retrieveCBetData(
            sid,
            initialDay,
            FUTURE
        )
    }

    fun retrieveLiveSportCBet(sid: Int) {
        retrieveCBetData(
            sid,
            initialDay,
            LIVE
        )
    }

    /**
     * Passing cid picks which champ's events load, instead of the first one.
     */
    fun loadCBetData(sid: Int, day: CBDays, type: CBRequestType, cid: Long?) {
        retrieveCBetData(
            sid,
            day,
            type,
            cid
        )
    }

    fun retrieveCBetData(
        sid: Int,
        day: CBDays,
        type: CBRequestType,
        cid: Long? = null
    ) {
        // calcLives is true for LIVE requests; for example, a FUTURE request made after liveCount
        // has been set sends false.
        val subscription = eventManager
            .getCenterBetChamps(
                sid = sid,
                day = day.num,
                type = type,
                calcLives = isLiveOrUnset(type)
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            // Hides the loading indicator once the request ends
            .doFinally {
                view.hideLoading()
            }
            .doOnSubscribe {
                view.showLoading()
            }
            .subscribe({ data ->
                if (type == LIVE) selectCurrentDay() else markDaySelected(day)
                // A null champs list leaves the groups from the previous load in place.
                data.champs?.let(::buildChampGroups)
                // A null lives value keeps the previous count.
                data.lives?.let { liveCount = it.toInt() }
                view.showDaysAndLives(days, liveCount)
                view.setUpcomingEventsBarVisibility(day = day)
                view.showSports(selectSport(data.sports, sid))
                if (!data.champs.isNullOrEmpty()) {
                    // An explicit cid wins. With cid null and champs whose ids are 7 and 9, events
                    // for champ 7 load.
                    val champId = cid ?: data.champs.first().id
                    retrieveEventsByChamp(champId, day, type == LIVE, expId)
                } else {
                    view.showNoChampsMsg()
                }
            }, {
                view.showError()
            })
        getDisposables.add(subscription)
    }

    /**
     * Sets the flag on the first matching sport, in place. Other items keep their flags, and if no
     * id matches, the list is returned unchanged.
     */
    private fun selectSport(sports: List<SportItem>, selectedSid: Int): List<SportItem> {
        val sportItem = sports.firstOrNull { sport -> sport.sport.id == selectedSid }
        sportItem?.selected = true
        return sports
    }

    /**
     * Used for LIVE loads: initialDay is selected whatever day was requested.
     */
    private fun selectCurrentDay() {
        days.forEach { it.selected = false }
        val currentDay = days.firstOrNull { day -> day.meta == this@CenterBetPresenter.initialDay }
        currentDay?.selected = true
    }

    /**
     * Leaves only the entries whose meta equals day selected.
     */
    private fun markDaySelected(day: CBDays) {
        days.forEach { it.selected = it.meta == day }
    }

    fun retrieveEventsByChamp(cid: Long, day: CBDays, live: Boolean, expId: Int) {
        val subscription = eventManager
            .getCenterBetEvents(cid, day.num, live)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { events ->
                    events?.let {
                        replaceChampGroup(cid, events)
                    }
                    // The list is shown even when events is null, with expId passed as champToShow.
                    view.showChamps(champGroups, champToShow = expId)
                }, {
                    // On failure the groups are still shown, without new events for this champ.
                    if (expId >= 0) view.showError()
                    view.showChamps(champGroups, champToShow = expId)
                }
            )
        getDisposables.add(subscription)
    }

    /**
     * Needs a group whose cid matches, since first throws when there is none.
     */
    private fun replaceChampGroup(cid: Long, events: List<EventItem>) {
        val oldGroup = champGroups.first { it.cid == cid }
        val index = champGroups.indexOf(oldGroup)
        champGroups.remove(oldGroup)
        val newGroup = CBChampGroup(
            oldGroup.title,
            events.toMutableList(),
            oldGroup.cid,
            oldGroup.flagId
        )
        // Inserting at the old index keeps the group order, and the new object carries the fetched
        // events.
        champGroups.add(index, newGroup)
    }
}
