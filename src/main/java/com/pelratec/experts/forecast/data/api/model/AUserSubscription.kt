/*
 * Holds one subscription record in an immutable data class, with equality and copy built from
 * every property.
 */
package com.pelratec.experts.forecast.data.api.model

/**
 * Only kapper_income and sum are nullable; the win, lose and draw counts and the period strings
 * must be given.
 */
data class AUserSubscription(
    val kapper_id: Long,
    val kapper_name: String,
    val kapper_avatar: String,
    val kapper_income: Float?, //optional
    val kapper_win: Int,
    val kapper_lose: Int,
    val kapper_draw: Int,
    val receive_telegram: Int,
    val receive_telegram_live: Int,
    val receive_email: Int,
    val receive_push: Int,
    val kapper_profi: Boolean,
    val length: String,
    val date_from: String,
    val date_to: String,
    val is_active: Boolean,
    val sum: Int?, //optional
)
