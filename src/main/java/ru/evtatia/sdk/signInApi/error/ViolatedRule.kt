/*
 * Rules a request can violate; SerialName maps the wire strings onto these constant names.
 */
package ru.evtatia.sdk.signInApi.error

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal enum class ViolatedRule {
    @SerialName("ProcessExpired")
    PROCESS_EXPIRED,

    @SerialName("InvalidStep")
    INVALID_STEP
}
