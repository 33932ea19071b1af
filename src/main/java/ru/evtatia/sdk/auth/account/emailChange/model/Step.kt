/*
 * Gson maps each step string to a constant through @SerializedName; a string that matches none of
 * them reads as null rather than raising an error.
 */
package ru.evtatia.sdk.auth.account.emailChange.model

import com.google.gson.annotations.SerializedName

/**
 * Value of the "step" field of the email change process, read by ChangeEmailProcessDeserializer.
 * Written from that caller (missing from the first commit). The wire names follow this SDK's rule
 * for its enums: the constant's name in PascalCase (as in LoginRequest.Type, ViolatedRule).
 */
enum class Step {
    /**
     * Only the serialized names must match the server; the Kotlin constant names can be renamed
     * without changing the wire format.
     */
    @SerializedName("EnterPassword")
    ENTER_PASSWORD,

    @SerializedName("ConfirmPhone")
    CONFIRM_PHONE,

    @SerializedName("ConfirmEmail")
    CONFIRM_EMAIL,

    @SerializedName("SetEmail")
    SET_EMAIL,

    @SerializedName("Success")
    SUCCESS,

    @SerializedName("Failure")
    FAILURE
}
