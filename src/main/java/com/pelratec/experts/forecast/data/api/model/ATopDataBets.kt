/*
 * Holds two optional lists that both default to null, so callers can omit either one.
 */
package com.pelratec.experts.forecast.data.api.model

data class ATopDataBets(
    val leagues5: List<ALeague>? = null,
    val markets5: List<AMarket>? = null
)
