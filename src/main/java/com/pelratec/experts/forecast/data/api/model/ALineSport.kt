/*
 * One sport entry with an Int id, a name and an optional alias.
 */
package com.pelratec.experts.forecast.data.api.model

data class ALineSport(
    val id: Int,
    val name: String,
    val alias: String?,
)
