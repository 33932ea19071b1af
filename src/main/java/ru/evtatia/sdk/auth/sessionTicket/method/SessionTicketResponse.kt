/*
 * Gson model holding the session ticket string read from the sessionTicket JSON field.
 */
package ru.evtatia.sdk.auth.sessionTicket.method

import com.google.gson.annotations.SerializedName

internal data class SessionTicketResponse(
    @SerializedName("sessionTicket")
    val sessionTicket: String
)
