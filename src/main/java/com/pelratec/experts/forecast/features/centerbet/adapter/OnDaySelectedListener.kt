/*
 * Receives the meta of a tapped day row from DayAdapterCBet.
 */
package com.pelratec.experts.forecast.features.centerbet.adapter

import com.pelratec.experts.forecast.model.CBDays

interface OnDaySelectedListener {
    fun onDaySelected(day : CBDays)
}
