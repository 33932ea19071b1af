/*
 * Payment record with order_CRC, an APrice, a status string and a nullable pay_url.
 */
package com.pelratec.experts.forecast.data.api.model

data class APayment(
    val order_CRC: String,
    val price: APrice,
    val status: String,
    val pay_url: String?
)
