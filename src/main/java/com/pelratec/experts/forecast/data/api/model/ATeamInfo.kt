/*
 * Immutable record of two teams' ids and titles, a date, a result and optional nested team
 * objects.
 */
package com.pelratec.experts.forecast.data.api.model

data class ATeamInfo(
    val ht_id: Long,
    val at_id: Long,
    val ht_title: String,
    val at_title: String,
    val date: String,
    val ht_win: Int,
    val result: String,
    val htTeamApi: ATeamApi?,
    val atTeamApi: ATeamApi?,
)
