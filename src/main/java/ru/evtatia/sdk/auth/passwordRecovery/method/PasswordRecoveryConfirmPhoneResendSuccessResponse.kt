/*
 * Gson model for a successful reply to resending the phone confirmation, carrying the updated
 * recovery process state from the JSON key process.
 */
package ru.evtatia.sdk.auth.passwordRecovery.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.passwordRecovery.model.PasswordRecoveryProcess

internal data class PasswordRecoveryConfirmPhoneResendSuccessResponse(
    @SerializedName("process")
    val process: PasswordRecoveryProcess
) : PasswordRecoveryConfirmPhoneResendResponse()
