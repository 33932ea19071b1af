/*
 * Gson request body for the confirm-email call, sending one string under "value".
 */
package ru.evtatia.sdk.auth.account.emailChange.method

import com.google.gson.annotations.SerializedName

internal data class EmailChangeConfirmEmailRequest(
    @SerializedName("value")
    val value: String
)
