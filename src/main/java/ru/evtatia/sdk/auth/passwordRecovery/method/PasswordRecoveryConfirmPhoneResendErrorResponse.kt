/*
 * Error form of PasswordRecoveryConfirmPhoneResendResponse, with the ProcessError read from the
 * JSON "error" field.
 */
package ru.evtatia.sdk.auth.passwordRecovery.method

import com.google.gson.annotations.SerializedName

import ru.evtatia.sdk.auth.model.ProcessError

data class PasswordRecoveryConfirmPhoneResendErrorResponse(
    @SerializedName("error") val error: ProcessError
) : PasswordRecoveryConfirmPhoneResendResponse()
