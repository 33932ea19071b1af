/*
 * Success variant of PasswordChangeConfirmEmailForgotResponse; the "process" JSON object is read
 * as a ChangePasswordProcess, the type ChangePasswordProcessDeserializer produces.
 */
package ru.evtatia.sdk.auth.account.passwordChange.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.account.model.ChangePasswordProcess

internal data class PasswordChangeConfirmEmailForgotSuccessResponse(
    @SerializedName("process")
    val process: ChangePasswordProcess
) : PasswordChangeConfirmEmailForgotResponse()
