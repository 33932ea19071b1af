/*
 * Holds one bet coupon with its author, bets and payout figures. Only live has a default (false),
 * and the amounts may be null.
 */
package com.pelratec.experts.forecast.data.api.model

data class ACoupon(
    val id: Long,
    val creation_date: String,
    val author: AAuthor,
    val paid: Boolean,
    val live:Boolean = false,
    val comment: String,
    val active: Boolean,
    val win_amount: Long?,
    val amount: Long?,
    val pcnt_amount: Int?,
    val result: Int,
    val bets: List<ABet>,
    val cf: String?,
    val coef: String?
)
