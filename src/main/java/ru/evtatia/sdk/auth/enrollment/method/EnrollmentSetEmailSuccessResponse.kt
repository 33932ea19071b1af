package ru.evtatia.sdk.auth.enrollment.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.enrollment.model.EnrollmentProcess

/**
 * API.
 * Enrollment auth_set_email scheme success response
 *
 * @property process
 */
internal data class EnrollmentSetEmailSuccessResponse(
    @SerializedName("process")
    val process: EnrollmentProcess
) : EnrollmentSetEmailResponse()
