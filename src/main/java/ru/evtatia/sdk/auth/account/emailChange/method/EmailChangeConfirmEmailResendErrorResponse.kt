/*
 * Error variant of EmailChangeConfirmEmailResendResponse, carrying the ProcessError that Gson
 * reads from the "error" key.
 */
package ru.evtatia.sdk.auth.account.emailChange.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.model.ProcessError

internal data class EmailChangeConfirmEmailResendErrorResponse(
    @SerializedName("error")
    val error: ProcessError
) : EmailChangeConfirmEmailResendResponse()
