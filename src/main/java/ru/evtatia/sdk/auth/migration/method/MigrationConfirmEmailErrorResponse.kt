/*
 * Holds the ProcessError sent under JSON key "error" when migration email confirmation fails,
 * typed as MigrationConfirmEmailResponse.
 */
package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.model.ProcessError

internal data class MigrationConfirmEmailErrorResponse(
    @SerializedName("error")
    var error: ProcessError
) : MigrationConfirmEmailResponse()
