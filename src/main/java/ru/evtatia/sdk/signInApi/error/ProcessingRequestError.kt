/*
 * Serializable error payload whose only field is a retryAfter Long value.
 */
package ru.evtatia.sdk.signInApi.error

import kotlinx.serialization.Serializable

@Serializable
internal data class ProcessingRequestError(
    val retryAfter: Long
)
