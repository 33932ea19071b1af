/*
 * Error variant of EmailChangeConfirmPhoneForgotResponse; Gson fills its ProcessError from the
 * "error" key of the response.
 */
package ru.evtatia.sdk.auth.account.emailChange.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.model.ProcessError

internal data class EmailChangeConfirmPhoneForgotErrorResponse(
    @SerializedName("error")
    val error: ProcessError
) : EmailChangeConfirmPhoneForgotResponse()
