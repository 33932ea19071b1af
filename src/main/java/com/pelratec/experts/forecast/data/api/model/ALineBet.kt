/*
 * Holds one bet entry: title, group, btid and cf are required, others nullable.
 */
package com.pelratec.experts.forecast.data.api.model

data class ALineBet(
    val title: String,
    val group: Int,
    val extra: String?,
    val part: String?,
    val yes: Int?,
    val btid: Long,
    val cf: Float,
    val cf_move: Int?
)
