/*
 * Carries an AArticle list where message and data may both be null, and dataObj returns data.
 */
package com.pelratec.experts.forecast.data.api.model

data class ArticleResponse(
	override val status: Boolean,
	override val message: String?,
	val data: List<AArticle>?
): CommonDataType {
	
	override val dataObj get() = data
}
