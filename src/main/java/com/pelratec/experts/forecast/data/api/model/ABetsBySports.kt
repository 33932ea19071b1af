/*
 * Pairs an id and count with nullable win, lose and draw tallies.
 */
package com.pelratec.experts.forecast.data.api.model

data class ABetsBySports(
    val id: Int,
    val count: Long,
    val wins: Long?,
    val lose: Long?,
    val draw: Long?,
)
