/*
 * Request body naming the chosen account, sent in the JSON "uid" field.
 */
package ru.evtatia.sdk.auth.passwordRecovery.method

import com.google.gson.annotations.SerializedName

data class PasswordRecoveryChooseAccountRequest(
    @SerializedName("uid") val uid: String,
)
