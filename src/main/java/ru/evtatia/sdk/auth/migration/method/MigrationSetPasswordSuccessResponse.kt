/*
 * Successful set-password outcome, carrying the MigrationProcess found under the process key.
 */
package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.migration.model.MigrationProcess

data class MigrationSetPasswordSuccessResponse(
        @SerializedName("process") val process: MigrationProcess
) : MigrationSetPasswordResponse()
