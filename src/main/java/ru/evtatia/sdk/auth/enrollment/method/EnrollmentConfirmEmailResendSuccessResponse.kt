package ru.evtatia.sdk.auth.enrollment.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.enrollment.model.EnrollmentProcess

/*
 * Класс ответа на запрос повторной отправки кода верификации email.
 * Процесс регистрации.
 */
internal data class EnrollmentConfirmEmailResendSuccessResponse(
    @SerializedName("process")
    val process: EnrollmentProcess,
) : EnrollmentConfirmEmailResendResponse()
