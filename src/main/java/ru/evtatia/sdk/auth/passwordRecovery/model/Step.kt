/*
 * Lists the steps a password recovery process can be at. Gson reads and writes each constant by
 * the PascalCase name in its SerializedName, not by the constant's own name, so renaming a
 * constant leaves the wire form unchanged.
 */
package ru.evtatia.sdk.auth.passwordRecovery.model

import com.google.gson.annotations.SerializedName

/**
 * Value of the "step" field of the password recovery process, read by PasswordRecoveryProcessDeserializer.
 * Written from that caller (missing from the first commit). The wire names follow this SDK's rule
 * for its enums: the constant's name in PascalCase (as in LoginRequest.Type, ViolatedRule).
 */
enum class Step {
    @SerializedName("EnterPhone")
    ENTER_PHONE,

    @SerializedName("ChooseAccount")
    CHOOSE_ACCOUNT,

    @SerializedName("ConfirmPhone")
    CONFIRM_PHONE,

    @SerializedName("ConfirmEmail")
    CONFIRM_EMAIL,

    @SerializedName("SetPassword")
    SET_PASSWORD,

    @SerializedName("Failure")
    FAILURE,

    @SerializedName("Success")
    SUCCESS
}
