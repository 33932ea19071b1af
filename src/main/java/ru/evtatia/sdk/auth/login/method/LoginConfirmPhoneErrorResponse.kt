/*
 * Failure outcome of phone confirmation; Gson reads ProcessError from the JSON "error" key.
 */
package ru.evtatia.sdk.auth.login.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.model.ProcessError

data class LoginConfirmPhoneErrorResponse(
    @SerializedName("error")
    val error: ProcessError
) : LoginConfirmPhoneResponse()
