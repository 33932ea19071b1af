/*
 * Success outcome of email confirmation; Gson fills LoginProcess from the JSON "process" key.
 */
package ru.evtatia.sdk.auth.login.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.login.model.LoginProcess

data class LoginConfirmEmailSuccessResponse(
    @SerializedName("process")
    val process: LoginProcess
) : LoginConfirmEmailResponse()
