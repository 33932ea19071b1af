/*
 * Plain holder that pairs a count of users with a count of bets.
 */
package com.pelratec.experts.forecast.model

data class SiteInfo(
    val users: Int,
    val bets: Int
)
