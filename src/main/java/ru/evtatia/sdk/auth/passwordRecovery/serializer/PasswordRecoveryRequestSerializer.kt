/*
 * Writes a password recovery request to JSON as its concrete class, chosen from the request's
 * type, so the subclass's own fields are written instead of only those of the declared base type.
 */
package ru.evtatia.sdk.auth.passwordRecovery.serializer

import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryIdentifierRequest
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryRequest

/**
 * Serializes a [PasswordRecoveryRequest] as its concrete subtype, picked by its type.
 * Written from its user PasswordRecoveryRequest's @JsonAdapter (missing from the first commit),
 * in the form of the other request serializers here.
 */
internal class PasswordRecoveryRequestSerializer : JsonSerializer<PasswordRecoveryRequest> {
    override fun serialize(
        src: PasswordRecoveryRequest,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        // The when has no else branch, so every new Type constant needs a branch here before this
        // compiles.
        return when (src.type) {
            // A request whose type is IDENTIFIER but whose class is different fails here with
            // ClassCastException.
            PasswordRecoveryRequest.Type.IDENTIFIER -> context.serialize(src as PasswordRecoveryIdentifierRequest)
        }
    }
}
