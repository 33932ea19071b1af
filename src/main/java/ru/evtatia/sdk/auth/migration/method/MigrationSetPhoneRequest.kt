/*
 * Sealed base of set-phone requests tagged by InputType; @JsonAdapter makes Gson use
 * MigrationSetPhoneRequestSerializer, and the RAW and SUGGESTION subclasses fix the tag.
 */
package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.migration.model.InputType
import ru.evtatia.sdk.auth.migration.serializer.MigrationSetPhoneRequestSerializer

@JsonAdapter(MigrationSetPhoneRequestSerializer::class)
sealed class MigrationSetPhoneRequest(@SerializedName("type") val type: InputType)
