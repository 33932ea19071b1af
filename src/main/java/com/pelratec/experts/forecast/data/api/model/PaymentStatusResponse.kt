/*
 * Carries a status, an optional message and a nullable APaymentStatus, which is returned as
 * dataObj.
 */
package com.pelratec.experts.forecast.data.api.model

data class PaymentStatusResponse(
	override val status: Boolean,
	override val message: String?,
	val data: APaymentStatus?
) : CommonDataType{
	override val dataObj: APaymentStatus?
		get() = data
}
