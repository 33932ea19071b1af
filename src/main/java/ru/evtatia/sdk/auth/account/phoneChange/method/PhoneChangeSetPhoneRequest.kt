/*
 * Request body with two strings, a phone and a country code, that Gson serializes under the JSON
 * keys "phone" and "countryCode".
 */
package ru.evtatia.sdk.auth.account.phoneChange.method

import com.google.gson.annotations.SerializedName

internal data class PhoneChangeSetPhoneRequest(
    @SerializedName("phone")
    val phone: String,
    @SerializedName("countryCode")
    val countryCode: String
)
