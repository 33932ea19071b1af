/*
 * Successful set-email outcome, carrying the MigrationProcess found under the process key.
 */
package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.migration.model.MigrationProcess

data class MigrationSetEmailSuccessResponse(
        @SerializedName("process") val process: MigrationProcess
) : MigrationSetEmailResponse()
