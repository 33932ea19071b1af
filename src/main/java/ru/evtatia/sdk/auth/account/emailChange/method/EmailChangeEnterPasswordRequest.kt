/*
 * Gson writes this request body as a single JSON field, "value", holding the string.
 */
package ru.evtatia.sdk.auth.account.emailChange.method

import com.google.gson.annotations.SerializedName

internal data class EmailChangeEnterPasswordRequest(@SerializedName("value") val value: String)
