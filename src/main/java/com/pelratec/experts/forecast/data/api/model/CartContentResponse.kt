/*
 * Holds cart contents keyed by String, and dataObj returns that map or null.
 */
package com.pelratec.experts.forecast.data.api.model

data class CartContentResponse(
	override val status: Boolean,
	override val message: String?,
	
	val data: Map<String, ACartContent>?
): CommonDataType {
	
	override val dataObj get() = data
}
