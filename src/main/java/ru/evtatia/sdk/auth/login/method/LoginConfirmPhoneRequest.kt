/*
 * Request body for phone confirmation; Gson sends value under the JSON "value" key.
 */
package ru.evtatia.sdk.auth.login.method

import com.google.gson.annotations.SerializedName

data class LoginConfirmPhoneRequest(
    @SerializedName("value")
    val value: String
)
