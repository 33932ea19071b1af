/*
 * Holds the failure result of the forgot-password step, a
 * PasswordChangeEnterPasswordForgotResponse carrying the ProcessError from "error".
 */
package ru.evtatia.sdk.auth.account.passwordChange.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.model.ProcessError

internal data class PasswordChangeEnterPasswordForgotErrorResponse(
    @SerializedName("error") val error: ProcessError
) : PasswordChangeEnterPasswordForgotResponse()
