/*
 * Holds an untyped, nullable message and payload, and dataObj hands back data, which may be null.
 */
package com.pelratec.experts.forecast.data.api.model

data class AddPredictionResponse(
	override val status: Boolean,
	override val message: Any?,
	val data: Any?
): CommonDataType {
	override val dataObj: Any? get() {
		return data
	}
}
