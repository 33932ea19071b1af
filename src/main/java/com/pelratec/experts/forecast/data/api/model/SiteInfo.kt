/*
 * Holds two integer counts, users and bets, and does no range checks.
 */
package com.pelratec.experts.forecast.data.api.model

data class SiteInfo(
	val users: Int,
	val bets: Int
)
