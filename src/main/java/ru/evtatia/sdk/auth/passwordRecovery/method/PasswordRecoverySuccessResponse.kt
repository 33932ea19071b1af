/*
 * Gson model for a successful recovery reply, carrying the process state and a tmxSessionId that
 * may be null.
 */
package ru.evtatia.sdk.auth.passwordRecovery.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.passwordRecovery.model.PasswordRecoveryProcess

internal data class PasswordRecoverySuccessResponse(
    @SerializedName("process")
    val process: PasswordRecoveryProcess,
    @SerializedName("tmxSessionId")
    val tmxSessionId: String?
) : PasswordRecoveryResponse()
