/*
 * Response whose payload is a BetsInLineList, and dataObj returns that wrapper rather than its cf
 * list.
 */
package com.pelratec.experts.forecast.data.api.model

data class BetsInLineResponse(
	override val status: Boolean,
	override val message: String,
	val data: BetsInLineList?
): CommonDataType {
	override val dataObj: BetsInLineList? get() {
		return data
	}
}
