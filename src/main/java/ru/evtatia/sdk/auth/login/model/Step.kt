/*
 * Names the login steps. Gson matches an incoming string against these @SerializedName values
 * exactly, including case.
 */
package ru.evtatia.sdk.auth.login.model

import com.google.gson.annotations.SerializedName

/**
 * Value of the "step" field of the login process, read by LoginProcessDeserializer.
 * Written from that caller (missing from the first commit). The wire names follow this SDK's rule
 * for its enums: the constant's name in PascalCase (as in LoginRequest.Type, ViolatedRule).
 */
enum class Step {
    @SerializedName("EnterIdentifier")
    ENTER_IDENTIFIER,

    @SerializedName("ConfirmPhone")
    CONFIRM_PHONE,

    @SerializedName("ConfirmEmail")
    CONFIRM_EMAIL,

    @SerializedName("ChooseAccount")
    CHOOSE_ACCOUNT,

    @SerializedName("EnterPassword")
    ENTER_PASSWORD,

    @SerializedName("AcquireAuthorization")
    ACQUIRE_AUTHORIZATION,

    /**
     * The end states keep the "Login" prefix on the wire, unlike the other step names.
     */
    @SerializedName("LoginFailure")
    LOGIN_FAILURE,

    @SerializedName("LoginSuccess")
    LOGIN_SUCCESS,

    /**
     * This constant is last, so its ordinal is 8 (ENTER_IDENTIFIER is 0). Any code that uses
     * ordinal instead of the name shifts if constants are reordered.
     */
    @SerializedName("EnterOauthCode")
    ENTER_OAUTH_CODE
}
