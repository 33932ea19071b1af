/*
 * Error variant of PasswordChangeConfirmEmailResendResponse, carrying the ProcessError read from
 * the JSON key "error".
 */
package ru.evtatia.sdk.auth.account.passwordChange.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.model.ProcessError

internal data class PasswordChangeConfirmEmailResendErrorResponse(
    @SerializedName("error")
    val error: ProcessError
) : PasswordChangeConfirmEmailResendResponse()
