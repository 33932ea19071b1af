/*
 * Holds the ProcessError sent under JSON key "error" when resending the migration email
 * confirmation fails.
 */
package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.model.ProcessError

/**
 * A MigrationConfirmEmailResendResponse subtype, alongside the success variant.
 */
internal data class MigrationConfirmEmailResendErrorResponse(
    @SerializedName("error")
    val error: ProcessError
) : MigrationConfirmEmailResendResponse()
