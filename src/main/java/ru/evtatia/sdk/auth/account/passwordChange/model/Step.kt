/*
 * Gson maps the "step" string to a constant only through these @SerializedName values, and an
 * unmatched string reads as null rather than failing.
 */
package ru.evtatia.sdk.auth.account.passwordChange.model

import com.google.gson.annotations.SerializedName

/**
 * Value of the "step" field of the password change process, read by ChangePasswordProcessDeserializer.
 * Written from that caller (missing from the first commit). The wire names follow this SDK's rule
 * for its enums: the constant's name in PascalCase (as in LoginRequest.Type, ViolatedRule).
 */
enum class Step {
    @SerializedName("EnterPassword")
    ENTER_PASSWORD,

    @SerializedName("ConfirmPhone")
    CONFIRM_PHONE,

    @SerializedName("ConfirmEmail")
    CONFIRM_EMAIL,

    /**
     * SET_PASSWORD stands where the email change steps have SET_EMAIL; the other five names are
     * the same as there.
     */
    @SerializedName("SetPassword")
    SET_PASSWORD,

    @SerializedName("Success")
    SUCCESS,

    @SerializedName("Failure")
    FAILURE
}
