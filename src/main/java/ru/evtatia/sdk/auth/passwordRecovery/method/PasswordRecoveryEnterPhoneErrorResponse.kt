/*
 * Gson model for a failed phone entry reply, holding the ProcessError read from the JSON key
 * error.
 */
package ru.evtatia.sdk.auth.passwordRecovery.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.model.ProcessError

internal data class PasswordRecoveryEnterPhoneErrorResponse(
    @SerializedName("error")
    val error: ProcessError
) : PasswordRecoveryEnterPhoneResponse()
