/*
 * Pairs status and message with an optional AAccount that dataObj returns as is.
 */
package com.pelratec.experts.forecast.data.api.model

data class AccountResponse(
	override val status: Boolean,
	override val message: String,
	val data: AAccount?
): CommonDataType {
	override val dataObj get() = data
}
