/*
 * Pairs an award's numeric id with its name, and neither may be null.
 */
package com.pelratec.experts.forecast.data.api.model

data class AAwards(
    val id: Int,
    val name: String
)
