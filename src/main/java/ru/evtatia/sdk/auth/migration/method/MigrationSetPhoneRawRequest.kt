/*
 * Set-phone request sending phone and countryCode as two separate fields, with its type fixed to
 * RAW.
 */
package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.migration.model.InputType

data class MigrationSetPhoneRawRequest(
        @SerializedName("phone")
        val phone: String,
        @SerializedName("countryCode")
        val countryCode: String
) : MigrationSetPhoneRequest(InputType.RAW)
