/*
 * Lists the suggested items offered for phone input, read from the "items" key.
 */
package ru.evtatia.sdk.auth.migration.model

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.model.Suggestion

data class PhoneInputSuggestions(
    @SerializedName("items")
    val items: List<Suggestion>,
)
