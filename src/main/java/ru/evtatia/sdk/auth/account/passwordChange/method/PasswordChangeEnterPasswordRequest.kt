/*
 * Request body that Gson writes with the entered password under key "value".
 */
package ru.evtatia.sdk.auth.account.passwordChange.method

import com.google.gson.annotations.SerializedName

internal data class PasswordChangeEnterPasswordRequest(
    @SerializedName("value") val value: String
)
