/*
 * Pairs a ChangePasswordProcess with an optional session identifier, and unlike the other success
 * types it extends no response base class.
 */
package ru.evtatia.sdk.auth.account.passwordChange.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.account.model.ChangePasswordProcess

internal data class PasswordSuccessResponse(
    @SerializedName("tmxSessionId") val tmxSessionId: String?,
    @SerializedName("process") val process: ChangePasswordProcess
)
