/*
 * Request body with one string field, written to and read from JSON under the key "value".
 */
package ru.evtatia.sdk.auth.account.passwordChange.method

import com.google.gson.annotations.SerializedName

internal data class PasswordChangeConfirmEmailRequest(
    @SerializedName("value")
    val value: String
)
