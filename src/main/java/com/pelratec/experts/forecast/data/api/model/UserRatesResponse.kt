/*
 * Holds a status flag, a message and a nullable ARates, with dataObj returning it.
 */
package com.pelratec.experts.forecast.data.api.model

data class UserRatesResponse(
    override val status: Boolean,
    override val message: String,
    val data: ARates?
) : CommonDataType {
    override val dataObj: ARates? get() = data
}
