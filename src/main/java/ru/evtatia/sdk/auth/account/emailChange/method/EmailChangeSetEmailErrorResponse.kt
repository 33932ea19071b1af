/*
 * Error subtype of EmailChangeSetEmailResponse; Gson fills its ProcessError from the JSON key
 * "error".
 */
package ru.evtatia.sdk.auth.account.emailChange.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.model.ProcessError

internal data class EmailChangeSetEmailErrorResponse(
    @SerializedName("error")
    val error: ProcessError
) : EmailChangeSetEmailResponse()
