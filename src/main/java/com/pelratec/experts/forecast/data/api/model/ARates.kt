/*
 * Holds five non-nullable Long prices, one for each numeric suffix in the field names.
 */
package com.pelratec.experts.forecast.data.api.model

data class ARates(
    val price_90: Long,
    val price_30: Long,
    val price_15: Long,
    val price_7: Long,
    val price_1: Long
)
