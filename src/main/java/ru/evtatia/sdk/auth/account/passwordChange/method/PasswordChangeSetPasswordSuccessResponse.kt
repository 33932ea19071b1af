/*
 * Holds the success result of setting the password, with the ChangePasswordProcess mapped from the
 * JSON "process" key.
 */
package ru.evtatia.sdk.auth.account.passwordChange.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.account.model.ChangePasswordProcess

internal data class PasswordChangeSetPasswordSuccessResponse(
    @SerializedName("process") val process: ChangePasswordProcess
) : PasswordChangeSetPasswordResponse()
