/*
 * Gson writes this request body as one JSON field, "value", holding the given string.
 */
package ru.evtatia.sdk.auth.account.emailChange.method

import com.google.gson.annotations.SerializedName

internal data class EmailChangeSetEmailRequest(
    @SerializedName("value")
    val value: String
)
