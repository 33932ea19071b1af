/*
 * Groups nullable lists of events, articles and users, so a null list and an empty list are
 * separate cases.
 */
package com.pelratec.experts.forecast.data.api.model

data class ASearchResults(
    val events: List<AEvent>?,
    val articles: List<AArticle>?,
    val users: List<AUser>?
)
