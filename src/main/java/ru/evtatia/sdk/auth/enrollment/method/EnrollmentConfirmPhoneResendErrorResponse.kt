package ru.evtatia.sdk.auth.enrollment.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.model.ProcessError

/**
 * Класс ответа на запрос повторной отправки кода подтверждения телефона.
 * error - ошибка.
 */
internal data class EnrollmentConfirmPhoneResendErrorResponse(
    @SerializedName("error")
    val error: ProcessError,
) : EnrollmentConfirmPhoneResendResponse()
