/*
 * Holds one championship record, with all five fields declared non-null.
 */
package com.pelratec.experts.forecast.data.api.model

data class ALineChamp(
    val id: Long,
    val sid: Long,
    val title: String,
    val top: Int,
    val id_country: Int
)
