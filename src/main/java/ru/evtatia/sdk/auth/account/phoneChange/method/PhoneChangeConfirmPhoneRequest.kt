/*
 * Request body with one string that Gson serializes under the JSON key "value".
 */
package ru.evtatia.sdk.auth.account.phoneChange.method

import com.google.gson.annotations.SerializedName

internal data class PhoneChangeConfirmPhoneRequest(
    @SerializedName("value")
    val value: String
)
