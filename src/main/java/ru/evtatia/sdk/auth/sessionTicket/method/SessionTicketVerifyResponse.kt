/*
 * Gson model that reads a single secret string from the secret JSON field.
 */
package ru.evtatia.sdk.auth.sessionTicket.method

import com.google.gson.annotations.SerializedName

internal data class SessionTicketVerifyResponse(
    @SerializedName("secret")
    val secret: String
)
