/*
 * Sealed base of migration requests; @JsonAdapter makes Gson use MigrationRequestSerializer for
 * it, and each subclass fixes its type.
 */
package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.migration.serializer.MigrationRequestSerializer

@JsonAdapter(MigrationRequestSerializer::class)
sealed class MigrationRequest(@SerializedName("type") val type: Type) {
    enum class Type {
        @SerializedName("Login")
        LOGIN,
        @SerializedName("Enrollment")
        ENROLLMENT,
        @SerializedName("Soft")
        SOFT }
}
