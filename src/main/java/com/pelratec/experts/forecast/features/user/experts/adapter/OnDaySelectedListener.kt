/*
 * Implemented by whatever hosts DayContestAdapter. The id passed in is the item.id of the tapped
 * day.
 */
package com.pelratec.experts.forecast.features.user.experts.adapter

/**
 * Receives the id of the tapped contest day; the adapter does not update the selection itself.
 */
interface OnDaySelectedListener {
    fun selectDay(dayId: String)
}
