/*
 * Success subtype of EmailChangeSetEmailResponse; Gson reads its ChangeEmailProcess from the JSON
 * key "process" via SerializedName.
 */
package ru.evtatia.sdk.auth.account.emailChange.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.account.model.ChangeEmailProcess

internal data class EmailChangeSetEmailSuccessResponse(
    @SerializedName("process")
    val process: ChangeEmailProcess
) : EmailChangeSetEmailResponse()
