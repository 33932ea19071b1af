package ru.evtatia.sdk.auth.enrollment.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.model.ProcessError

/**
 * Класс ответа на запрос подтверждения номера телефона.
 * error - ошибка.
 */
internal data class EnrollmentConfirmPhoneErrorResponse(
    @SerializedName("error")
    val error: ProcessError,
) : EnrollmentConfirmPhoneResponse()
