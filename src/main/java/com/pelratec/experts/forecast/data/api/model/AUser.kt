/*
 * Holds one user's profile, rank and win/lose/draw figures as a plain data class with no logic, so
 * every value is whatever the code that builds it supplies.
 */
package com.pelratec.experts.forecast.data.api.model

/**
 * The generated equals, hashCode and copy cover every constructor property, including the var ones
 * (user_id, avatar, country, kapper_price, about_me, bet_strategy, email, phone, gender). Changing
 * one of those after the object is stored as a hash key breaks later lookups. Properties without
 * defaults, such as awards, month and network_status, must be passed explicitly, even when null.
 */
data class AUser(
    var user_id: Long,
    val name: String?,
    var avatar: String?,
    val username: String,
    var country: String?,
    val id_country: Int?,
    val bank: Float?,
    val rank: Int?,
    var kapper_price: Long?,
    val rankMove: Int?,
    val win: Int?,
    val win_amount: Float?,
    val lose: Int?,
    val draw: Int?,
    val win_percent: Int?,
    val last_10_bets: List<Map<String, Int>>?,
    val profi: Boolean,
    val capper: Boolean,
    val network_status: ANetworkStatus?,
    val friend: Boolean? = null,
    val awards: List<List<AAwards>>?,
    val month: List<List<AMonth>>?,
    val rates: ARates? = null,
    val details: AUserDetails? = null,
    val age: String? = null,
    val views: String? = null,
    val bets_per_week: String? = null,
    val avg_time_bet: String? = null,
    val reg_date: String? = null,
    var about_me: String? = null,
    var bet_strategy: String? = null,
    var email: String? = null,
    var phone: String? = null,
    var gender: Int? = null,
    val rank_1_month: String? = null,
    val rank_1_month_move: Int? = null,
    val rank_3_month: String? = null,
    val rank_3_month_move: Int? = null,
    val rank_total: String? = null,
    val rank_total_move: Int? = null,
    val avg_data_bets: AUserAvgData? = null,
    val top_data_bets: ATopDataBets? = null,
    val prize_sum: String? = null,
    val daily_income: Float? = null,
)
