package ru.evtatia.sdk.auth.enrollment.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.enrollment.model.EnrollmentProcess

/**
 * Interactor - API entity.
 * Enrollment auth_set_password scheme success response
 *
 * @property process
 */
internal data class EnrollmentSetPasswordSuccessResponse(
    @SerializedName("process")
    val process: EnrollmentProcess
) : EnrollmentSetPasswordResponse()
