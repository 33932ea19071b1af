package ru.evtatia.sdk.auth.enrollment.model

import com.google.gson.annotations.SerializedName
import org.threeten.bp.OffsetDateTime

/**
 * The "AcquireAuthorization" step of the enrollment (registration) process.
 * Written from EnrollmentProcessDeserializer (missing from the first commit): only the fields every step
 * carries; fields of its own are not known here.
 */
data class EnrollmentProcessAcquireAuthorization(
    @SerializedName("id")
    override val id: String,
    @SerializedName("expireAt")
    override val expireAt: OffsetDateTime,
    @SerializedName("addToBackStack")
    override val addToBackStack: Boolean
) : EnrollmentProcess()
