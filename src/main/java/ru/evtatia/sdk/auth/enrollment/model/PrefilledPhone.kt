/*
 * Holds a phone number and its calling code for prefilling, mapped to JSON keys through Gson.
 */
package ru.evtatia.sdk.auth.enrollment.model

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.model.CountryCallingCode

internal data class PrefilledPhone(
    @SerializedName("value")
    val value: String,
    @SerializedName("countryCallingCode")
    val countryCallingCode: CountryCallingCode)
