/*
 * Holds one user record in an immutable data class, so equality, hashCode and copy come from all
 * seventeen properties.
 */
package com.pelratec.experts.forecast.data.api.model

/**
 * The four receive_ flags are typed Int, not Boolean; win through date_to are nullable and may be
 * null.
 */
data class AUserFriendAndSs(
    val id: Long,
    val username: String,
    val avatar: String,
    val income: Float,
    val receive_telegram: Int,
    val receive_push: Int,
    val receive_telegram_live: Int,
    val receive_email: Int,
    val profi: Boolean,
    val active: Boolean,
    val win: Int?, //optional
    val lose: Int?, //optional
    val draw: Int?, //optional
    val sum: Int?, //optional
    val length: String?, //optional
    val date_from: String?, //optional
    val date_to: String?, //optional
)
