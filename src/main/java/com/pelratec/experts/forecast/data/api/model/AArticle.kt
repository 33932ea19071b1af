/*
 * Holds an article, where text is required and every other field may be null.
 */
package com.pelratec.experts.forecast.data.api.model

data class AArticle(
    val text: String,
    val article_url: String?,
    val views: Int?,
    val date: String?,
    val image_url: String?
)
