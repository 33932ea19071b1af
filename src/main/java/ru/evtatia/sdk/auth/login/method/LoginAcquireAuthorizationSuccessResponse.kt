/*
 * Success outcome of acquiring authorization; Gson fills the LoginProcess from the JSON "process"
 * key.
 */
package ru.evtatia.sdk.auth.login.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.login.model.LoginProcess

data class LoginAcquireAuthorizationSuccessResponse(
    @SerializedName("process")
    val process: LoginProcess
) : LoginAcquireAuthorizationResponse()
