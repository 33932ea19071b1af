/*
 * Holds a nullable mutable list of ALineSport that callers can edit in place.
 */
package com.pelratec.experts.forecast.data.api.model

data class SportsInLineList(
	val sports: MutableList<ALineSport>?
)
