/*
 * Holds one league's title with its optional wins and lose counts.
 */
package com.pelratec.experts.forecast.data.api.model

data class ALeague(
    val title: String,
    val wins: Long?,
    val lose: Long?
)
