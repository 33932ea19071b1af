/*
 * Sealed base for login request bodies; each subclass passes its fixed Type constant to the
 * constructor.
 */
package ru.evtatia.sdk.auth.login.method

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

import ru.evtatia.sdk.auth.login.serializer.LoginRequestSerializer

/**
 * Gson serializes values of this type through LoginRequestSerializer rather than by reflection.
 */
@JsonAdapter(LoginRequestSerializer::class)
internal sealed class LoginRequest(
    @SerializedName("type")
    val type: Type
) {
    enum class Type {
        /**
         * Gson writes each constant by its SerializedName, so OAUTH becomes "Oauth".
         */
        @SerializedName("Identifier")
        IDENTIFIER,
        @SerializedName("Enrollment")
        ENROLLMENT,
        @SerializedName("Oauth")
        OAUTH
    }
}
