/*
 * Receives the id of a tapped event row from EventCBetViewHolder.
 */
package com.pelratec.experts.forecast.features.centerbet.adapter

interface OnEventSelectedListener {
    fun onEventSelected(id : Long)
}
