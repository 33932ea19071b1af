/*
 * A two-way choice sent with a migration email or phone. Gson writes RAW as "Raw" and SUGGESTION
 * as "Suggestion", so only these two strings reach the wire.
 */
package ru.evtatia.sdk.auth.migration.model

import com.google.gson.annotations.SerializedName

/**
 * How a migration email or phone is given: typed in (RAW) or picked from suggestions (SUGGESTION);
 * the "type" field of MigrationSetEmailRequest / MigrationSetPhoneRequest.
 * Written from those callers (missing from the first commit). The wire names follow this SDK's
 * rule for its enums (the constant's name in PascalCase).
 */
enum class InputType {
    @SerializedName("Raw")
    RAW,

    @SerializedName("Suggestion")
    SUGGESTION
}
