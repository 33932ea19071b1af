/*
 * Carries a status, a non-null message and a nullable Boolean, which is returned as dataObj.
 */
package com.pelratec.experts.forecast.data.api.model

data class StatusResponse(
	override val status: Boolean,
	override val message: String,
	val data: Boolean?
) : CommonDataType{
	override val dataObj: Boolean?
		get() = data
}
