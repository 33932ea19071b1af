package ru.evtatia.sdk.auth.model

import com.google.gson.annotations.SerializedName

/**
 * The [ErrorResponse] containing technical error data.
 */
data class TechnicalErrorResponse(
        @SerializedName("retryAfter")
        val retryAfter: Long?
) : ErrorResponse()
