/*
 * Gson maps this to a JSON object with the Language under "value".
 */
package ru.evtatia.sdk.auth.account.method

import com.google.gson.annotations.SerializedName

import ru.evtatia.sdk.auth.account.model.Language

internal data class LanguageRequest(
    @SerializedName("value")
    val value: Language
)
