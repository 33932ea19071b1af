/*
 * Turns a login request into JSON by choosing its concrete class from the request's type value, so
 * the Gson context writes each request kind with its own fields.
 */
package ru.evtatia.sdk.auth.login.serializer

import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import ru.evtatia.sdk.auth.login.method.LoginEnrollmentRequest
import ru.evtatia.sdk.auth.login.method.LoginIdentifierRequest
import ru.evtatia.sdk.auth.login.method.LoginOauthRequest
import ru.evtatia.sdk.auth.login.method.LoginRequest

internal class LoginRequestSerializer : JsonSerializer<LoginRequest> {
    override fun serialize(
            src: LoginRequest,
            typeOfSrc: Type,
            context: JsonSerializationContext
    ): JsonElement {
        // The when covers every LoginRequest.Type. If the type disagrees with the object's class,
        // the cast throws ClassCastException.
        return when (src.type) {
            LoginRequest.Type.IDENTIFIER -> context.serialize(src as LoginIdentifierRequest)
            LoginRequest.Type.ENROLLMENT -> context.serialize(src as LoginEnrollmentRequest)
            LoginRequest.Type.OAUTH -> context.serialize(src as LoginOauthRequest)
        }
    }
}
