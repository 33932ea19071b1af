/*
 * Error variant of PasswordChangeConfirmEmailForgotResponse, carrying the ProcessError read from
 * the JSON key "error".
 */
package ru.evtatia.sdk.auth.account.passwordChange.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.model.ProcessError

internal data class PasswordChangeConfirmEmailForgotErrorResponse(
    @SerializedName("error")
    val error: ProcessError
) : PasswordChangeConfirmEmailForgotResponse()
