/*
 * Holds the details of one event as an immutable data class, grouping nested values through
 * ABetStatistic, ALiveResult, ABetTypeStat and ATeamInfo.
 */
package com.pelratec.experts.forecast.data.api.model

/**
 * Most fields are nullable, but live, time, ended, betTypeStat and the three _stat_last lists are
 * declared non-null, so each must be given a value.
 */
data class AEventDetails(
    val id: Long?,
    val sid: Int?,
    val championship: String?,
    val date: Long?,
    val ht_team: String?,
    val at_team: String?,
    val bets: Int?,
    val live: Boolean,
    val ht_logo: String?,
    val at_logo: String?,
    val ht_last_5_games: List<Int>?,
    val hh_last_5_games: List<Int>?,
    val at_last_5_games: List<Int>?,
    val result: String?,
    val time:String,
    val minute: String?,
    val ended: Int,
    val statistic: List<ABetStatistic>?,
    val live_result: ALiveResult?,
    val betTypeStat: ABetTypeStat,
    val ht_stat_last: List<ATeamInfo>,
    val at_stat_last: List<ATeamInfo>,
    val hh_stat_last: List<ATeamInfo>,
    val seoText: String?,
    val chances: Map<String, Float>?

)
