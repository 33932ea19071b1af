/*
 * Gson model that extends no response base type, pairing a nullable "tmxSessionId" string with the
 * ChangeEmailProcess under "process".
 */
package ru.evtatia.sdk.auth.account.emailChange.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.account.model.ChangeEmailProcess

internal data class EmailSuccessResponse(
    @SerializedName("tmxSessionId")
    val tmxSessionId: String?,
    @SerializedName("process")
    val process: ChangeEmailProcess
)
