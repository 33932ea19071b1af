/*
 * Reply carrying an optional ATopBet list, which dataObj passes straight through.
 */
package com.pelratec.experts.forecast.data.api.model

data class BetsInTopResponse(
	override val status: Boolean,
	override val message: String,
	val data: List<ATopBet>?
): CommonDataType {
	
	override val dataObj: List<ATopBet>? get() {
		return data
	}
}
