/*
 * Request body that Gson writes with the new password under key "value".
 */
package ru.evtatia.sdk.auth.account.passwordChange.method

import com.google.gson.annotations.SerializedName

internal data class PasswordChangeSetPasswordRequest(
    @SerializedName("value") val value: String
)
