/*
 * Holds one event: two titles, date and time as strings, optional icon and logos, and a nullable
 * Int ended.
 */
package com.pelratec.experts.forecast.data.api.model

data class ALineEvent(
    val id: Long,
    val cid: Long,
    val ht_title: String,
    val at_title: String,
    val date: String,
    val time: String,
    val icon: String?,
    val ht_logo: String?,
    val at_logo: String?,
    val ended: Int?
)
