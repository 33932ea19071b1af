/*
 * Holds a status and a message, and dataObj returns the optional ACoupon list unchanged.
 */
package com.pelratec.experts.forecast.data.api.model

data class CouponFeedResponse(
    override val status: Boolean,
    override val message: String,
    val data: List<ACoupon>?
) : CommonDataType {
    override val dataObj: List<ACoupon>?
        get() = data
}
