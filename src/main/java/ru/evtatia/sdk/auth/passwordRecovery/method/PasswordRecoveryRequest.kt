/*
 * Sealed base for recovery requests, where each subclass passes a fixed Type to the constructor.
 */
package ru.evtatia.sdk.auth.passwordRecovery.method

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.passwordRecovery.serializer.PasswordRecoveryRequestSerializer

/**
 * Because of this JsonAdapter, Gson writes every subclass through
 * PasswordRecoveryRequestSerializer.
 */
@JsonAdapter(PasswordRecoveryRequestSerializer::class)
internal sealed class PasswordRecoveryRequest(
    @SerializedName("type")
    val type: Type
) {

    enum class Type {
        /**
         * SerializedName makes Gson's enum adapter use the name Identifier.
         */
        @SerializedName("Identifier")
        IDENTIFIER
    }
}
