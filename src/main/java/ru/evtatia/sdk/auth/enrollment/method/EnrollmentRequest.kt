/*
 * Sealed base for enrollment requests; each subclass fixes its Type in the constructor, and Gson
 * uses EnrollmentRequestSerializer for this type.
 */
package ru.evtatia.sdk.auth.enrollment.method

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.enrollment.serializer.EnrollmentRequestSerializer

/**
 * Enrollment method request.
 *
 * @property type scheme.
 */
@JsonAdapter(EnrollmentRequestSerializer::class)
internal sealed class EnrollmentRequest(
    @SerializedName("type")
    val type: Type
) {

    enum class Type {
        /**
         * Gson writes and reads each constant as its SerializedName string, so LOGIN_OAUTH appears
         * as LoginOauth.
         */
        @SerializedName("LoginOauth")
        LOGIN_OAUTH,

        @SerializedName("Identifier")
        IDENTIFIER
    }
}
