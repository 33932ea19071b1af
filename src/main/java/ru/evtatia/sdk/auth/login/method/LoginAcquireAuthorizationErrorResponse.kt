/*
 * Failure outcome of acquiring authorization; Gson maps the JSON "error" key into ProcessError.
 */
package ru.evtatia.sdk.auth.login.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.model.ProcessError

data class LoginAcquireAuthorizationErrorResponse(
    @SerializedName("error")
    val error: ProcessError
) : LoginAcquireAuthorizationResponse()
