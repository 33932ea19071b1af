/*
 * Names the enrollment steps. Gson maps each incoming string to a constant through
 * @SerializedName, and the match is exact and case-sensitive. For example, "SetPhone" gives
 * SET_PHONE, while "setPhone" does not match.
 */
package ru.evtatia.sdk.auth.enrollment.model

import com.google.gson.annotations.SerializedName

/**
 * Value of the "step" field of the enrollment (registration) process, read by EnrollmentProcessDeserializer.
 * Written from that caller (missing from the first commit). The wire names follow this SDK's rule
 * for its enums: the constant's name in PascalCase (as in LoginRequest.Type, ViolatedRule).
 */
enum class Step {
    @SerializedName("SetPhone")
    SET_PHONE,

    @SerializedName("ConfirmPhone")
    CONFIRM_PHONE,

    @SerializedName("SetPassword")
    SET_PASSWORD,

    @SerializedName("SuggestAccount")
    SUGGEST_ACCOUNT,

    @SerializedName("SetEmail")
    SET_EMAIL,

    @SerializedName("ConfirmEmail")
    CONFIRM_EMAIL,

    @SerializedName("AcquireAuthorization")
    ACQUIRE_AUTHORIZATION,

    /**
     * On the wire, the two end states keep the "Enrollment" prefix ("EnrollmentFailure",
     * "EnrollmentSuccess"). All the other steps use the bare step name.
     */
    @SerializedName("EnrollmentFailure")
    ENROLLMENT_FAILURE,

    @SerializedName("EnrollmentSuccess")
    ENROLLMENT_SUCCESS
}
