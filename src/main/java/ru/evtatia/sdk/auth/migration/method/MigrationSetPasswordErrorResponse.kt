/*
 * Error outcome of the set-password call, holding a read-only ProcessError under the error key.
 */
package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.model.ProcessError

internal data class MigrationSetPasswordErrorResponse(
        @SerializedName("error") val error: ProcessError
) : MigrationSetPasswordResponse()
