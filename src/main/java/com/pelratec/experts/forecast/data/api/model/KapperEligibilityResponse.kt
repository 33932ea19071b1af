/*
 * Wraps a status, an optional message and an untyped payload, which is exposed as dataObj.
 */
package com.pelratec.experts.forecast.data.api.model

data class KapperEligibilityResponse(
	override val status: Boolean,
	override val message: String?,
	val data: Any?
) : CommonDataType{
	override val dataObj: Any?
		get() = data
}
