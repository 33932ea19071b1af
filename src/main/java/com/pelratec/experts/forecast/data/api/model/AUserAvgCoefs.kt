/*
 * Holds four nullable Float averages, one each for all, win, lose and draw bets.
 */
package com.pelratec.experts.forecast.data.api.model

data class AUserAvgCoefs(
    val all_bet: Float?,
    val win_bet: Float?,
    val lose_bet: Float?,
    val draw_bet: Float?,
)
