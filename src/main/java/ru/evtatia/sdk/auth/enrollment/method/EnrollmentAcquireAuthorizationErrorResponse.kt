package ru.evtatia.sdk.auth.enrollment.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.model.ProcessError

/**
 * Класс ответа на запрос завершения автоматической авторизации после регистрации.
 * error - ошибка.
 */
internal data class EnrollmentAcquireAuthorizationErrorResponse(
    @SerializedName("error")
    val error: ProcessError,
) : EnrollmentAcquireAuthorizationResponse()
