/*
 * Carries a status, a non-null message and a nullable AUserBonus, which is returned as dataObj.
 */
package com.pelratec.experts.forecast.data.api.model

data class UserBonusResponse(
	override val status: Boolean,
	override val message: String,
	val data: AUserBonus?
) : CommonDataType{
	override val dataObj: AUserBonus?
		get() = data
}
