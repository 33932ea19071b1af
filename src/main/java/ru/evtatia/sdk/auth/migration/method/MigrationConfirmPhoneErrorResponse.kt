/*
 * Holds the ProcessError sent under JSON key "error" when migration phone confirmation fails,
 * typed as MigrationConfirmPhoneResponse.
 */
package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.model.ProcessError

internal data class MigrationConfirmPhoneErrorResponse(
    @SerializedName("error")
    val error: ProcessError
) : MigrationConfirmPhoneResponse()
