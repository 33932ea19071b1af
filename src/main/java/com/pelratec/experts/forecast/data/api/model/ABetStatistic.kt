/*
 * Holds a bet count per coefficient and bet type, where only chance may be null.
 */
package com.pelratec.experts.forecast.data.api.model

data class ABetStatistic(
    val id: Long,
    val coef: String,
    val bet_type: String,
    val bets: Int,
    val chance: Int?
)
