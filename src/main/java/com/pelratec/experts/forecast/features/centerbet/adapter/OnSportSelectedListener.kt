/*
 * Callback through which the sport list reports the id of a tapped sport.
 */
package com.pelratec.experts.forecast.features.centerbet.adapter

interface OnSportSelectedListener {
    fun onSportSelected(sid: Int)
}
