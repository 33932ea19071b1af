/*
 * Holds one event record as a Kotlin data class, so equality, hashing and copy work from its
 * twenty constructor properties.
 */
package com.pelratec.experts.forecast.data.api.model

/**
 * Every property except ended is nullable, so readers must handle null for each one, while ended
 * is always a non-null Int.
 */
data class AEvent(
    val event_id: Long?,
    val sid: Int?,
    val championship: String?,
    val date: String?,
    val date_int: String?,
    val time: String?,
    val ht_taem : String?,
    val at_taem : String?,
    val ht_team: String?,
    val at_team: String?,
    val bets: Int?,
    val live: Boolean?,
    val ht_logo: String?,
    val at_logo: String?,
    val at_last_5_games: List<Int>?,
    val ht_last_5_games: List<Int>?,
    val result: String?,
    val ended: Int,
    val live_result: ALiveResult?,
    val minute: String?
)
