/*
 * Market entry with a title, nullable Long wins and lose, and optional extra text.
 */
package com.pelratec.experts.forecast.data.api.model

data class AMarket(
    val title: String,
    val wins: Long?,
    val lose: Long?,
    val extra: String?
)
