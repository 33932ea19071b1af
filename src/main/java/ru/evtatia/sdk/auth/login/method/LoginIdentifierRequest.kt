/*
 * Request body for an identifier login, carrying the origin and an optional OAuth process id, sent
 * as type IDENTIFIER.
 */
package ru.evtatia.sdk.auth.login.method

import com.google.gson.annotations.SerializedName

import ru.evtatia.sdk.auth.Origin

internal data class LoginIdentifierRequest(
    @SerializedName("origin")
    val origin: Origin,

    @SerializedName("loginOauthProcessId")
    val loginOauthProcessId: String?
) : LoginRequest(Type.IDENTIFIER)
