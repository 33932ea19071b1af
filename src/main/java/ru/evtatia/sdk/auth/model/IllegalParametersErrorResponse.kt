/*
 * Error response whose parameterNames JSON field gives a list of names, possibly null.
 */
package ru.evtatia.sdk.auth.model

import com.google.gson.annotations.SerializedName

data class IllegalParametersErrorResponse(
    @SerializedName("parameterNames")
    val parameterNames: List<String>?
): ErrorResponse()
