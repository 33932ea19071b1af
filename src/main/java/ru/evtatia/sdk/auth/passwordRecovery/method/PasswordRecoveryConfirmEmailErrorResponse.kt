/*
 * Error form of PasswordRecoveryConfirmEmailResponse, with the ProcessError taken from the JSON
 * "error" field.
 */
package ru.evtatia.sdk.auth.passwordRecovery.method

import com.google.gson.annotations.SerializedName

import ru.evtatia.sdk.auth.model.ProcessError

data class PasswordRecoveryConfirmEmailErrorResponse(
    @SerializedName("error") val error: ProcessError
) : PasswordRecoveryConfirmEmailResponse()
