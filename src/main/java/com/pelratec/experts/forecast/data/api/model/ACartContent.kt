/*
 * Pairs seller id, name, avatar and record with length, sum and discont; no field is nullable.
 */
package com.pelratec.experts.forecast.data.api.model

data class ACartContent(
    val seller_id: Long,
    val seller_name: String,
    val seller_avatar: String,
    val seller_win: Int,
    val seller_lose: Int,
    val seller_draw: Int,
    val seller_income: Float,
    val length: Int,
    val sum: Long,
    val discont: Long,
)
