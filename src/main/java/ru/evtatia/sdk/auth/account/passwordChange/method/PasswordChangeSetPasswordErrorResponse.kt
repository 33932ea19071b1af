/*
 * Holds the failure result of setting the password, with the ProcessError read from the JSON
 * "error" key.
 */
package ru.evtatia.sdk.auth.account.passwordChange.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.model.ProcessError

internal data class PasswordChangeSetPasswordErrorResponse(
    @SerializedName("error") val error: ProcessError
) : PasswordChangeSetPasswordResponse()
