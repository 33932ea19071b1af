/*
 * Gson model for a failed set-password reply, holding the ProcessError read from the JSON key
 * error.
 */
package ru.evtatia.sdk.auth.passwordRecovery.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.model.ProcessError

internal data class PasswordRecoverySetPasswordErrorResponse(
    @SerializedName("error")
    val error: ProcessError
) : PasswordRecoverySetPasswordResponse()
