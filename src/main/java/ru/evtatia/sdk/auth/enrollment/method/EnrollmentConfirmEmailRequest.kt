package ru.evtatia.sdk.auth.enrollment.method

import com.google.gson.annotations.SerializedName

/**
 * Класс запроса подтверждение email.
 * value - код подтверждения.
 */
internal data class EnrollmentConfirmEmailRequest(
    @SerializedName("value")
    val value: String,
)
