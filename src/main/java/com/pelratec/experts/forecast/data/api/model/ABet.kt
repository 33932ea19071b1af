/*
 * Holds a bet with its required AEvent; bet_cf and cf are strings, not numbers.
 */
package com.pelratec.experts.forecast.data.api.model

data class ABet(
    val bet_id: Long,
    val bet_type: String?,
    val bet_amount: Float?,
    val bet_cf: String?,
    val cf: String?,
    val event: AEvent
)
