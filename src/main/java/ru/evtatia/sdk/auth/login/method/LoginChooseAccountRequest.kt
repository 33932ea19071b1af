/*
 * Request body for choosing an account; Gson writes uid under the "uid" key.
 */
package ru.evtatia.sdk.auth.login.method

import com.google.gson.annotations.SerializedName

data class LoginChooseAccountRequest(
    @SerializedName("uid")
    val uid: String
)
