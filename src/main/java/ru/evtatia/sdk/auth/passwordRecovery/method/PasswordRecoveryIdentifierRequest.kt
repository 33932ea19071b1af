/*
 * Request that starts recovery with an origin; the superclass constructor fixes its type to
 * IDENTIFIER.
 */
package ru.evtatia.sdk.auth.passwordRecovery.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.Origin

internal data class PasswordRecoveryIdentifierRequest(
    @SerializedName("origin")
    val origin: Origin
) : PasswordRecoveryRequest(PasswordRecoveryRequest.Type.IDENTIFIER)
