/*
 * Request body that sends the email confirmation input under JSON key "value".
 */
package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.SerializedName

internal data class MigrationConfirmEmailRequest(
    @SerializedName("value")
    val value: String
)
