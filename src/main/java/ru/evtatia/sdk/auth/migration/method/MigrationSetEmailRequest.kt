/*
 * Sealed base of set-email requests tagged by InputType; @JsonAdapter makes Gson use
 * MigrationSetEmailRequestSerializer, and the RAW and SUGGESTION subclasses fix the tag.
 */
package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.migration.model.InputType
import ru.evtatia.sdk.auth.migration.serializer.MigrationSetEmailRequestSerializer

@JsonAdapter(MigrationSetEmailRequestSerializer::class)
sealed class MigrationSetEmailRequest(@SerializedName("type") val type: InputType)
