package ru.evtatia.sdk.auth.enrollment.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.enrollment.model.EnrollmentProcess

/*
 * Класс ответа на запрос подтверждения email.
 * Процесс регистрации.
 */
internal data class EnrollmentConfirmEmailSuccessResponse(
    @SerializedName("process")
    val process: EnrollmentProcess,
) : EnrollmentConfirmEmailResponse()
