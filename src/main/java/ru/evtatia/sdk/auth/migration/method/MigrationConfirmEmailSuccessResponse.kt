/*
 * Holds the MigrationProcess sent under JSON key "process" after the migration email is confirmed,
 * typed as MigrationConfirmEmailResponse.
 */
package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.migration.model.MigrationProcess

internal data class MigrationConfirmEmailSuccessResponse(
    @SerializedName("process")
    val process: MigrationProcess
) : MigrationConfirmEmailResponse()
