/*
 * Plain data record of a user's profile; most fields are mutable and nullable, so callers can edit
 * them in place.
 */
package com.pelratec.experts.forecast.data.api.model

/**
 * Only avatarBytes, country, kapper and profi must be non-null; name, username, avatar and
 * subscr_price default to null when omitted.
 */
data class AUserDetails(
        var age: String?,
        var views: String?,
        var bets_per_week: String?,
        var reg_date: String?,
        var bio: String?,
        var bet_strategy: String?,
        var email: String?,
        var phone: String?,
        var gender: Int?,
        var password: String?,
        var birthdate: String?,
        val avatarBytes: String,
        var name: String? = null,
        var username: String? = null,
        var avatar: String? = null,
        var subscr_price: Long? = null,
        var rank_1_month: String?,
        var rank_3_month: String?,
        var rank_total: String?,
        val id_country: Int?,
        val country: String,
        val kapper: Boolean,
        val profi: Boolean
)
