/*
 * Pairs two nullable Float averages, so callers must handle either one being null.
 */
package com.pelratec.experts.forecast.data.api.model

data class AUserAvgBets(
    val avg_proc_bank: Float?,
    val avg_sum_bet: Float?,
)
