/*
 * Carries a status, an optional message and a nullable APayment, which is returned as dataObj.
 */
package com.pelratec.experts.forecast.data.api.model

data class PaymentResponse(
	override val status: Boolean,
	override val message: String?,
	val data: APayment?
) : CommonDataType{
	override val dataObj: APayment?
		get() = data
}
