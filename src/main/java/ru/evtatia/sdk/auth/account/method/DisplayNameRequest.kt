/*
 * Gson maps this to a JSON object holding the display name under "value".
 */
package ru.evtatia.sdk.auth.account.method

import com.google.gson.annotations.SerializedName

internal data class DisplayNameRequest(
    @SerializedName("value")
    val value: String
)
