/*
 * Gson model for a successful phone confirmation reply, with the recovery process state read from
 * the JSON key process.
 */
package ru.evtatia.sdk.auth.passwordRecovery.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.passwordRecovery.model.PasswordRecoveryProcess

internal data class PasswordRecoveryConfirmPhoneSuccessResponse(
    @SerializedName("process")
    val process: PasswordRecoveryProcess
) : PasswordRecoveryConfirmPhoneResponse()
