/*
 * Serializes a MigrationRequest according to its type tag by handing Gson the matching concrete
 * request class, so that class's own fields are written.
 */
package ru.evtatia.sdk.auth.migration.serializer

import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import ru.evtatia.sdk.auth.migration.method.MigrationEnrollmentRequest
import ru.evtatia.sdk.auth.migration.method.MigrationLoginRequest
import ru.evtatia.sdk.auth.migration.method.MigrationRequest
import ru.evtatia.sdk.auth.migration.method.MigrationSoffRequest

class MigrationRequestSerializer : JsonSerializer<MigrationRequest> {
    override fun serialize(
        src: MigrationRequest,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        // This when is an expression with no else, so adding a Type constant stops compilation
        // until a branch is added here.
        return when (src.type) {
            MigrationRequest.Type.LOGIN -> {
                // A request tagged LOGIN whose class is something else fails at this cast with
                // ClassCastException.
                context.serialize(src as MigrationLoginRequest)
            }
            MigrationRequest.Type.ENROLLMENT -> {
                context.serialize(src as MigrationEnrollmentRequest)
            }
            MigrationRequest.Type.SOFT -> {
                context.serialize(src as MigrationSoffRequest)
            }
        }
    }
}
