/*
 * Serializes a phone request by choosing the raw or suggestion request class from its InputType
 * tag and passing the cast object to Gson.
 */
package ru.evtatia.sdk.auth.migration.serializer

import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import ru.evtatia.sdk.auth.migration.method.MigrationSetPhoneRawRequest
import ru.evtatia.sdk.auth.migration.method.MigrationSetPhoneRequest
import ru.evtatia.sdk.auth.migration.method.MigrationSetPhoneSuggestionRequest
import ru.evtatia.sdk.auth.migration.model.InputType

class MigrationSetPhoneRequestSerializer : JsonSerializer<MigrationSetPhoneRequest> {
    override fun serialize(
        src: MigrationSetPhoneRequest,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        // This is an exhaustive when over InputType, so a new constant needs a branch here. A
        // mismatched tag throws ClassCastException at the cast.
        return when (src.type) {
            InputType.RAW -> context.serialize(src as MigrationSetPhoneRawRequest)
            InputType.SUGGESTION -> context.serialize(src as MigrationSetPhoneSuggestionRequest)
        }
    }
}
