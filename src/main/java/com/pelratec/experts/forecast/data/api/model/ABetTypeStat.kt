/*
 * Holds win, loss and draw counts with coefficient, sum and average totals.
 */
package com.pelratec.experts.forecast.data.api.model

import java.math.BigInteger

/**
 * Only sumBetsBegin uses BigInteger.
 */
data class ABetTypeStat(
    val win: Int,
    val lose: Int,
    val draw: Int,
    val maxCoef: Float,
    val sumWins: Long,
    val sumLose: Long,
    val sumBets: Long,
    val avgProc: Float,
    val sumBetsBegin: BigInteger,
    val countBets: Int,
)
