/*
 * Statistics for one month and year, with win, lose, draw and count tallies, roi, averages,
 * optional drawdowns, a nested chart map and bets.
 */
package com.pelratec.experts.forecast.data.api.model

/**
 * Only profit_ps and chart default to null, so every other field must be given when constructing.
 */
data class AMonth(
    val profit_ps: Float? = null,
    val month: Int,
    val year: Int,
    val win: Int,
    val lose: Int,
    val draw: Int,
    val count: Int,
    val roi: Float,
    val in_game: Float,
    val chart: Map<String, Map<String, AChartValue>>? = null,
    val avg_coef: Float,
    val avg_amount: Int,
    val min_drawdown: Float?,
    val max_drawdown: Float?,
    val bets: List<Map<String, ABetsBySports>>?
)
