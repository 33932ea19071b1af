/*
 * Implements CommonDataType by passing status and message through, while dataObj returns the
 * nullable search results unchanged.
 */
package com.pelratec.experts.forecast.data.api.model

data class ASearchResponse(
    override val status: Boolean,
    override val message: String?,
    val data: ASearchResults?
) : CommonDataType {
    override val dataObj: ASearchResults?
        get() = data
}
