/*
 * Immutable record of one event with two teams, their logos, championship and bet statistics.
 */
package com.pelratec.experts.forecast.data.api.model

/**
 * Only bet_type may be null, and coef is held as text rather than a number.
 */
data class ATopBet(
    val event_id: Long,
    val date: String,
    val time: String,
    val sid: Int,
    val championship: String,
    val ht_taem: String,
    val at_taem: String,
    val ht_logo: String,
    val at_logo: String,
    val bets: Int,
    val live: Boolean,
    val coef: String,
    val bet_type: String?,
    val chances: Int,
)
