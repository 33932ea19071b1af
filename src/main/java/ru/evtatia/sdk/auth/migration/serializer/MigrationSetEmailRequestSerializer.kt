/*
 * Serializes an email request by choosing the raw or suggestion request class from its InputType
 * tag and passing the cast object to Gson.
 */
package ru.evtatia.sdk.auth.migration.serializer

import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import ru.evtatia.sdk.auth.migration.method.MigrationSetEmailRawRequest
import ru.evtatia.sdk.auth.migration.method.MigrationSetEmailRequest
import ru.evtatia.sdk.auth.migration.method.MigrationSetEmailSuggestionRequest
import ru.evtatia.sdk.auth.migration.model.InputType

class MigrationSetEmailRequestSerializer : JsonSerializer<MigrationSetEmailRequest> {
    override fun serialize(
        src: MigrationSetEmailRequest,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        // A new InputType constant needs a branch here, and a tag that disagrees with the object's
        // class throws ClassCastException at the cast.
        return when (src.type) {
            InputType.RAW -> context.serialize(src as MigrationSetEmailRawRequest)
            InputType.SUGGESTION -> context.serialize(src as MigrationSetEmailSuggestionRequest)
        }
    }
}
