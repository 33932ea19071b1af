/*
 * Successful login reply carrying the current login process and an optional tmx session id.
 */
package ru.evtatia.sdk.auth.login.method

import com.google.gson.annotations.SerializedName

import ru.evtatia.sdk.auth.login.model.LoginProcess

internal data class LoginSuccessResponse(
    @SerializedName("process")
    val process: LoginProcess,

    @SerializedName("tmxSessionId")
    val tmxSessionId: String?
) : LoginResponse()
