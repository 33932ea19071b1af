package com.pelratec.experts.forecast.features.centerbet.view

import com.pelratec.experts.forecast.commons.mvp.BaseView
import com.pelratec.experts.forecast.model.CBChampGroup
import com.pelratec.experts.forecast.model.CBDays
import com.pelratec.experts.forecast.model.DayItem
import com.pelratec.experts.forecast.model.SportItem

/**
 * Center bet interface
 *
 */
interface CenterBetView : BaseView {

    /**
     * Show champs
     *
     */
    fun showChamps(champs: List<CBChampGroup>, champToShow: Int)

    /**
     * Show days
     *
     */
    fun showDaysAndLives(days: List<DayItem>, lives: Int?)

    /**
     * Show no events msg
     *
     */
    fun showNoEventsMsg()

    /**
     * Show no champs msg
     *
     */
    fun showNoChampsMsg()

    /**
     * Show live counter
     *
     * @param eventsInLive Events amount that is in live.
     */
    fun showLiveCounter(eventsInLive: Int) {}

    /**
     * @param day Day defines visibility of "cb_upcoming_events_bar" bar. If it is "Today" then visible otherwise not
     */
    fun setUpcomingEventsBarVisibility(day: CBDays)
    /**
     * Show sport
     */
    fun showSports( sports: List<SportItem>)
}
