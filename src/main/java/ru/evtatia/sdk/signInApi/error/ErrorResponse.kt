/*
 * Serializable generic wrapper that nests any typed error payload under an error field.
 */
package ru.evtatia.sdk.signInApi.error

import kotlinx.serialization.Serializable

@Serializable
internal data class ErrorResponse<T>(
    val error: T
)
