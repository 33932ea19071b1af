/*
 * Holds a live score and minute as nullable strings.
 */
package com.pelratec.experts.forecast.data.api.model

data class ACBLive(
    val score: String?,
    val minute: String?,
)
