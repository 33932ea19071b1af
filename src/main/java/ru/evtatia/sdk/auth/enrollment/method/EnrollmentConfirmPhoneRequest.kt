package ru.evtatia.sdk.auth.enrollment.method

import com.google.gson.annotations.SerializedName

/**
 * Класс запроса подтверждения номера телефона.
 * value - код подтверждения.
 */
internal data class EnrollmentConfirmPhoneRequest(
    @SerializedName("value")
    val value: String,
)
