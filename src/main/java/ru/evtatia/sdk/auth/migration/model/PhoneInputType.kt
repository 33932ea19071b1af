/*
 * Describes the phone input options. Either suggestion or raw stays null when its key is absent.
 */
package ru.evtatia.sdk.auth.migration.model

import com.google.gson.annotations.SerializedName

data class PhoneInputType(
    @SerializedName("suggestion")
    val suggestion: PhoneInputSuggestions?,
    @SerializedName("raw")
    val raw: PhoneInputRaw?,
)
