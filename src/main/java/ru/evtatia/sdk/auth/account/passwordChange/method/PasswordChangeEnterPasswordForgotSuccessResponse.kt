/*
 * Holds the success result of the forgot-password step, carrying the ChangePasswordProcess read
 * from the JSON "process" key.
 */
package ru.evtatia.sdk.auth.account.passwordChange.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.account.model.ChangePasswordProcess

internal data class PasswordChangeEnterPasswordForgotSuccessResponse(
    @SerializedName("process") val process: ChangePasswordProcess
) : PasswordChangeEnterPasswordForgotResponse()
