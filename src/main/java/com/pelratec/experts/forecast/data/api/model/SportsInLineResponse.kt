/*
 * Carries a status, a non-null message and a nullable SportsInLineList, which is returned as
 * dataObj.
 */
package com.pelratec.experts.forecast.data.api.model

data class SportsInLineResponse(
	override val status: Boolean,
	override val message: String,
	val data: SportsInLineList?
) : CommonDataType{
	override val dataObj: SportsInLineList?
		get() = data
}
