/*
 * Carries a status, an optional message and a SiteInfo declared non-null, which is returned as
 * dataObj.
 */
package com.pelratec.experts.forecast.data.api.model

data class SiteInfoResponse(
	override val status: Boolean,
	override val message: String?,
	val data: SiteInfo
):CommonDataType{
	override val dataObj: SiteInfo
		get() = data
}
