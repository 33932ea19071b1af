/*
 * Failure outcome of email confirmation; Gson reads ProcessError from the JSON "error" key.
 */
package ru.evtatia.sdk.auth.login.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.model.ProcessError

data class LoginConfirmEmailErrorResponse(
    @SerializedName("error")
    val error: ProcessError
) : LoginConfirmEmailResponse()
