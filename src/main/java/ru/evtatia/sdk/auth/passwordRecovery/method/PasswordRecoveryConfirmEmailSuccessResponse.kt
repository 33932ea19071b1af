/*
 * Success form of PasswordRecoveryConfirmEmailResponse, carrying the updated
 * PasswordRecoveryProcess read from the JSON "process" field.
 */
package ru.evtatia.sdk.auth.passwordRecovery.method

import com.google.gson.annotations.SerializedName

import ru.evtatia.sdk.auth.passwordRecovery.model.PasswordRecoveryProcess

data class PasswordRecoveryConfirmEmailSuccessResponse(
    @SerializedName("process") val process: PasswordRecoveryProcess
) : PasswordRecoveryConfirmEmailResponse()
