/*
 * Wraps one optional ACenterBetChResponse payload, which dataObj returns without change.
 */
package com.pelratec.experts.forecast.data.api.model

data class CenterBetChampResponse(
	override val status: Boolean,
	override val message: String,
	val data: ACenterBetChResponse?
): CommonDataType {
	override val dataObj get() = data
}
