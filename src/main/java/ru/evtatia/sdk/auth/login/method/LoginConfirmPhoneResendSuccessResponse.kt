/*
 * Success outcome of resending phone confirmation; Gson fills LoginProcess from the "process" key.
 */
package ru.evtatia.sdk.auth.login.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.login.model.LoginProcess

data class LoginConfirmPhoneResendSuccessResponse(
    @SerializedName("process")
    val process: LoginProcess
) : LoginConfirmPhoneResendResponse()
