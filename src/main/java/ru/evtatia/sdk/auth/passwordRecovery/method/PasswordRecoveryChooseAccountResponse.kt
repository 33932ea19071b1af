/*
 * Response holding the process from the JSON "process" field, typed as the base
 * PasswordRecoveryProcess.
 */
package ru.evtatia.sdk.auth.passwordRecovery.method

import com.google.gson.annotations.SerializedName

import ru.evtatia.sdk.auth.passwordRecovery.model.PasswordRecoveryProcess

data class PasswordRecoveryChooseAccountResponse(
    @SerializedName("process") val process: PasswordRecoveryProcess,
)
