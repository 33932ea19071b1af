/*
 * Holds a status flag, a message and a nullable AUserSubscription list, exposed through dataObj.
 */
package com.pelratec.experts.forecast.data.api.model

data class UserSubscriptionsResponse(
    override val status: Boolean,
    override val message: String,
    val data: List<AUserSubscription>?
) : CommonDataType {
    override val dataObj: List<AUserSubscription>? get() = data
}
