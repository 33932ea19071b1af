/*
 * Requires a title for each story entry, while its background image URL and detail data may be
 * null.
 */
package com.pelratec.experts.forecast.data.api.model

data class AStory(
    val title: String,
    val bgImageUrl: String?,
    val data: AStoryData?
)
