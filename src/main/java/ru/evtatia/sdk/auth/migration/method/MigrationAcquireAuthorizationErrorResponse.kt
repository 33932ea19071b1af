/*
 * Holds the ProcessError that the server sends under JSON key "error" when acquiring migration
 * authorization fails.
 */
package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.model.ProcessError

/**
 * A MigrationAcquireAuthorizationResponse subtype, alongside the success variant.
 */
internal data class MigrationAcquireAuthorizationErrorResponse(
    @SerializedName("error")
    val error: ProcessError
) : MigrationAcquireAuthorizationResponse()
