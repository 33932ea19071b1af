/*
 * Declares every story detail field nullable, so callers must null-check each one before use.
 */
package com.pelratec.experts.forecast.data.api.model

data class AStoryData(
    val actionUrl: String?,
    val addSpan: Int?,
    val body: String?,
    val heading: String?,
    val btn_title: String?,
    val imageUrl: String?
)
