/*
 * Carries a nullable ACBEvent list that dataObj exposes directly to CommonDataType callers.
 */
package com.pelratec.experts.forecast.data.api.model

data class CenterBetEventResponse(
	override val status: Boolean,
	override val message: String,
	val data: List<ACBEvent>?
): CommonDataType {
	override val dataObj get() = data
}
