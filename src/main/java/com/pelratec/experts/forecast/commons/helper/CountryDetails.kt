/*
 * Pairs a flag drawable id with a country name string resource id.
 */
package com.pelratec.experts.forecast.commons.helper

data class CountryDetails(

    val flagId: Int,
    val nameId: Int,

)
