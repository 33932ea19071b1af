/*
 * Turns an enrollment request into JSON by dispatching on its type field to the matching subclass
 * and handing it back to Gson.
 */
package ru.evtatia.sdk.auth.enrollment.serializer

import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentIdentifierRequest
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentLoginOauthRequest
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentRequest

/**
 * [EnrollmentRequest] custom serializer.
 *
 * Serializes [EnrollmentRequest] inheritors by request [EnrollmentRequest.Type].
 */
internal class EnrollmentRequestSerializer : JsonSerializer<EnrollmentRequest> {
    override fun serialize(src: EnrollmentRequest, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        // When is the returned expression, so it must cover every Type value, and a new one needs
        // a branch here.
        return when (src.type) {
            // The cast throws ClassCastException if a request's type disagrees with its class;
            // context.serialize then uses the runtime class.
            EnrollmentRequest.Type.LOGIN_OAUTH -> context.serialize(src as EnrollmentLoginOauthRequest)
            EnrollmentRequest.Type.IDENTIFIER -> context.serialize(src as EnrollmentIdentifierRequest)
        }
    }
}
