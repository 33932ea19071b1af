/*
 * Wraps a reply holding status, message and an optional AUserDetails, which dataObj returns
 * unchanged.
 */
package com.pelratec.experts.forecast.data.api.model

data class AccountDetailsResponse(
	override val status: Boolean,
	override val message: String,
	val data: AUserDetails?
): CommonDataType {
	override val dataObj: AUserDetails? get() {
		return data
	}
}
