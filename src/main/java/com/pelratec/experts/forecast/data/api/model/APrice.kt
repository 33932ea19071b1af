/*
 * Pairs a Long value with a currency string, and neither field may be null.
 */
package com.pelratec.experts.forecast.data.api.model

data class APrice(
    val value: Long,
    val currency: String
)
