package ru.evtatia.sdk.auth.enrollment.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.enrollment.model.EnrollmentProcess

/*
 * Класс ответа на запрос завершения автоматической авторизации после регистрации.
 * Процесс регистрации.
 */
internal data class EnrollmentAcquireAuthorizationSuccessResponse(
    @SerializedName("process")
    val process: EnrollmentProcess,
) : EnrollmentAcquireAuthorizationResponse()
