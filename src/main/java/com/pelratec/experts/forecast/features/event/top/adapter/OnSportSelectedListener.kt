/*
 * Reports a sport filter toggle as the sport's id and its new checked state.
 */
package com.pelratec.experts.forecast.features.event.top.adapter

interface OnSportSelectedListener {
    fun onSportSelected(sportId: Int, selected: Boolean)
}
