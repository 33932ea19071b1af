/*
 * Turns a JSON enrollment-process object into the concrete EnrollmentProcess subtype for its
 * current step. It first reads only the "step" field, then deserializes the whole object again as
 * the class chosen for that step. The supplied Gson context does both passes, and steps without a
 * mapping raise UpdateRequiredException.
 */
package ru.evtatia.sdk.auth.enrollment.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.evtatia.sdk.auth.UpdateRequiredException
import ru.evtatia.sdk.auth.enrollment.model.EnrollmentProcess
import ru.evtatia.sdk.auth.enrollment.model.EnrollmentProcessAcquireAuthorization
import ru.evtatia.sdk.auth.enrollment.model.EnrollmentProcessConfirmEmail
import ru.evtatia.sdk.auth.enrollment.model.EnrollmentProcessConfirmPhone
import ru.evtatia.sdk.auth.enrollment.model.EnrollmentProcessFailure
import ru.evtatia.sdk.auth.enrollment.model.EnrollmentProcessSetEmail
import ru.evtatia.sdk.auth.enrollment.model.EnrollmentProcessSetPassword
import ru.evtatia.sdk.auth.enrollment.model.EnrollmentProcessSetPhone
import ru.evtatia.sdk.auth.enrollment.model.EnrollmentProcessSuccess
import ru.evtatia.sdk.auth.enrollment.model.EnrollmentProcessSuggestAccount
import ru.evtatia.sdk.auth.enrollment.model.Step
import java.lang.reflect.Type

/**
 * Глобальный десериализатор.
 * Определяет текущий шаг процесса регистрации и делегирует десериализацию конкретной реализации.
 * Поднимает исключение если пришел шаг, который не поддерживается SDK
 */
internal class EnrollmentProcessDeserializer : JsonDeserializer<EnrollmentProcess> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): EnrollmentProcess {
        // asJsonObject requires the element to be a JSON object. Only the "step" member is decoded
        // here.
        val step = context.deserialize<Step>(json.asJsonObject["step"], Step::class.java)
        // A null step, from an absent or unmapped value, matches no listed constant and falls to
        // the else branch.
        val clazz = when (step) {
            Step.SET_PHONE -> EnrollmentProcessSetPhone::class.java
            Step.CONFIRM_PHONE -> EnrollmentProcessConfirmPhone::class.java
            Step.SET_PASSWORD -> EnrollmentProcessSetPassword::class.java
            Step.SUGGEST_ACCOUNT -> EnrollmentProcessSuggestAccount::class.java
            Step.SET_EMAIL -> EnrollmentProcessSetEmail::class.java
            Step.CONFIRM_EMAIL -> EnrollmentProcessConfirmEmail::class.java
            Step.ACQUIRE_AUTHORIZATION -> EnrollmentProcessAcquireAuthorization::class.java
            Step.ENROLLMENT_FAILURE -> EnrollmentProcessFailure::class.java
            Step.ENROLLMENT_SUCCESS -> EnrollmentProcessSuccess::class.java
            else -> throw UpdateRequiredException()
        }
        // The full object, including its step field, is decoded a second time as the chosen
        // subtype. For example, step SET_PHONE yields an EnrollmentProcessSetPhone instance.
        return context.deserialize(json, clazz)
    }
}
