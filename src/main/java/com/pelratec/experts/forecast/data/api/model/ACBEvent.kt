/*
 * An event record where only event_id and date are non-null; teams, logos, bets, live data and
 * score may be absent.
 */
package com.pelratec.experts.forecast.data.api.model

data class ACBEvent(
    val event_id: Long,
    val date: String,
    val time: String?,
    val ht_team: String?,
    val at_team: String?,
    val ht_logo: String?,
    val at_logo: String?,
    val bets: Int?,
    val live: ACBLive?,
    val finalScore: String?,
)
