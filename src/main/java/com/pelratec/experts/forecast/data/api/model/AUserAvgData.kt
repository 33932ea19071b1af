/*
 * Combines the bet and coefficient averages, and either part may be null.
 */
package com.pelratec.experts.forecast.data.api.model

data class AUserAvgData(
    val avg_bets: AUserAvgBets?,
    val avg_coef: AUserAvgCoefs?,
)
