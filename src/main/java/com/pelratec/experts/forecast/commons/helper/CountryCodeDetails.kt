/*
 * Holds a dialing code string with flag drawable and name resource ids.
 */
package com.pelratec.experts.forecast.commons.helper

data class CountryCodeDetails(
    val code: String,
    val flagId: Int,
    val nameId: Int
)
