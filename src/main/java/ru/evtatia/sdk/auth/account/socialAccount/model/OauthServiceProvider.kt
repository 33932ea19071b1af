/*
 * Gson reads and writes each provider by the string in its @SerializedName. Renaming a constant
 * therefore leaves its wire value unchanged, and an unknown incoming string becomes null.
 */
package ru.evtatia.sdk.auth.account.socialAccount.model

import com.google.gson.annotations.SerializedName

/**
 * OAuth provider of a social account (SocialAccount, LoginOauthRequest, the OAuth code requests).
 * Written from those callers (missing from the first commit): the constants they name. The wire
 * names follow this SDK's rule for its enums (the constant's name in PascalCase).
 */
enum class OauthServiceProvider {
    /**
     * Matching is case-sensitive, so "sber" in JSON does not map to SBER.
     */
    @SerializedName("Sber")
    SBER,

    @SerializedName("Apple")
    APPLE
}
