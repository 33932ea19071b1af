/*
 * Set-email request sending one literal value string, with its type fixed to RAW.
 */
package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.migration.model.InputType

data class MigrationSetEmailRawRequest(
        @SerializedName("value")
        val value: String
) : MigrationSetEmailRequest(InputType.RAW)
