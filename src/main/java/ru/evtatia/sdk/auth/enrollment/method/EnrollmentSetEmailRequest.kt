package ru.evtatia.sdk.auth.enrollment.method

import com.google.gson.annotations.SerializedName

/**
 * request entity.
 * Enrollment auth_set_email scheme request
 *
 * @property value
 */
internal data class EnrollmentSetEmailRequest(
    @SerializedName("value")
    val value: String
)
