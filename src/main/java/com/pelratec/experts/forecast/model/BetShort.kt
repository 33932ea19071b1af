/*
 * Holds a bet's coefficient, type and event ids; pid defaults to 3.
 */
package com.pelratec.experts.forecast.model

data class BetShort(
    val coef: Float?,
    val bet_type: Long?,
    val eid: Long?,
    val pid: Int = 3,
)
