package ru.evtatia.sdk.auth.enrollment.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.model.ProcessError

/**
 * Interactor - API entity.
 * Enrollment auth_set_password scheme error response
 *
 * @property error
 */
internal data class EnrollmentSetPasswordErrorResponse(
    @SerializedName("error")
    val error: ProcessError
) : EnrollmentSetPasswordResponse()
