/*
 * Failure outcome of choosing an account; Gson reads ProcessError from the "error" key.
 */
package ru.evtatia.sdk.auth.login.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.model.ProcessError

data class LoginChooseAccountErrorResponse(
    @SerializedName("error")
    val error: ProcessError
) : LoginChooseAccountResponse()
