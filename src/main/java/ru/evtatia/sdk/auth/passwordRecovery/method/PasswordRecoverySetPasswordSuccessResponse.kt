/*
 * Gson model for a successful set-password reply, carrying the recovery process state under the
 * JSON key process.
 */
package ru.evtatia.sdk.auth.passwordRecovery.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.passwordRecovery.model.PasswordRecoveryProcess

internal data class PasswordRecoverySetPasswordSuccessResponse(
    @SerializedName("process")
    val process: PasswordRecoveryProcess
) : PasswordRecoverySetPasswordResponse()
