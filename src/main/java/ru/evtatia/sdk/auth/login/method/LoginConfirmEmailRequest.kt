/*
 * Request body for email confirmation; Gson sends value under the JSON "value" key.
 */
package ru.evtatia.sdk.auth.login.method

import com.google.gson.annotations.SerializedName

data class LoginConfirmEmailRequest(
    @SerializedName("value")
    val value: String
)
