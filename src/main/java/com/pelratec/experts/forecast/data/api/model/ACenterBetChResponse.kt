package com.pelratec.experts.forecast.data.api.model

/**
 * sports and champs are non-null lists; live may be null.
 */
data class ACenterBetChResponse(
    val sports: List<ALineSport>,
    val champs: List<ALineChamp>,
    val live: Int?        // кол-во лайв событий вцелом
)
