/*
 * Holds a status and a message, and dataObj returns the single optional ACoupon unchanged.
 */
package com.pelratec.experts.forecast.data.api.model

data class CouponResponse(
    override val status: Boolean,
    override val message: String,
    val data: ACoupon?
) : CommonDataType {
    override val dataObj: ACoupon?
        get() = data
}
