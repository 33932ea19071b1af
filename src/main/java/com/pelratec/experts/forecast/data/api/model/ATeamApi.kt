/*
 * Holds a logo string and an icon string, and either one may be null.
 */
package com.pelratec.experts.forecast.data.api.model

data class ATeamApi(
    val logo: String?,
    val icon: String?
)
