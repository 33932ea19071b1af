/*
 * Error subtype of EmailChangeEnterPasswordResponse; Gson fills its ProcessError from the JSON key
 * "error".
 */
package ru.evtatia.sdk.auth.account.emailChange.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.model.ProcessError

internal data class EmailChangeEnterPasswordErrorResponse(
    @SerializedName("error")
    val error: ProcessError
) : EmailChangeEnterPasswordResponse()
