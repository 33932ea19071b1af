/*
 * Failure outcome of resending phone confirmation; Gson reads ProcessError from the "error" key.
 */
package ru.evtatia.sdk.auth.login.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.model.ProcessError

data class LoginConfirmPhoneResendErrorResponse(
    @SerializedName("error")
    val error: ProcessError
) : LoginConfirmPhoneResendResponse()
