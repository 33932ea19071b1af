/*
 * Request body carrying the email confirmation value in the JSON "value" field.
 */
package ru.evtatia.sdk.auth.passwordRecovery.method

import com.google.gson.annotations.SerializedName

data class PasswordRecoveryConfirmEmailRequest(
    @SerializedName("value") val value: String,
)
