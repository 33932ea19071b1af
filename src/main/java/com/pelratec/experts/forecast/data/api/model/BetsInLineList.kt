/*
 * Wraps the cf list of ALineBet items, which may be null.
 */
package com.pelratec.experts.forecast.data.api.model

data class BetsInLineList(
	val cf: List<ALineBet>?
)
