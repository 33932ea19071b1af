package ru.evtatia.sdk.auth.enrollment.method

import com.google.gson.annotations.SerializedName

/**
 * request entity.
 * Enrollment auth_set_password scheme request
 *
 * @property value
 */
internal data class EnrollmentSetPasswordRequest(
    @SerializedName("value")
    val value: String
)
