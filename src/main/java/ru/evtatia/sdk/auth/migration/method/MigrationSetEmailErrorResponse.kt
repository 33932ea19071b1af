/*
 * Error outcome of the set-email call, holding a ProcessError in a mutable field.
 */
package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.model.ProcessError

internal data class MigrationSetEmailErrorResponse(
        @SerializedName("error") var error: ProcessError
) : MigrationSetEmailResponse()
