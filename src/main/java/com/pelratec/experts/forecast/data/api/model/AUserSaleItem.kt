/*
 * Holds one sale entry; every property except coupons and bank_pnt is var, so it can be reassigned
 * after construction.
 */
package com.pelratec.experts.forecast.data.api.model

data class AUserSaleItem(
    var sale_id: Int,
    var length: String,
    var date_from: String,
    var date_to: String,
    var will_pay: Int,
    var active: Boolean,
    var sum_to_pay: String,
    var payed: Int,
    val coupons: Int,
    val bank_pnt: Float
)
