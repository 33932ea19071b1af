/*
 * Gson request body that serializes one session ticket under the sessionTicket JSON key.
 */
package ru.evtatia.sdk.auth.sessionTicket.method

import com.google.gson.annotations.SerializedName

internal data class SessionTicketVerifyRequest(
    @SerializedName("sessionTicket")
    val sessionTicket: String,
)
