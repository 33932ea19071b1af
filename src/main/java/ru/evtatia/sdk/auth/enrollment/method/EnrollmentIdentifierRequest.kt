package ru.evtatia.sdk.auth.enrollment.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.Origin

/**
 *  request entity.
 * Enrollment auth_identifier scheme request
 *
 * @param origin Origin
 */
internal data class EnrollmentIdentifierRequest(
    @SerializedName("origin")
    val origin: Origin
) : EnrollmentRequest(Type.IDENTIFIER)
