/*
 * Request body for an OAuth login, naming the origin, the OAuth service provider and the
 * application id, all non-null, sent as type OAUTH.
 */
package ru.evtatia.sdk.auth.login.method

import com.google.gson.annotations.SerializedName

import ru.evtatia.sdk.auth.Origin
import ru.evtatia.sdk.auth.account.socialAccount.model.OauthServiceProvider

internal data class LoginOauthRequest(
    @SerializedName("origin")
    val origin: Origin,

    @SerializedName("oauthService")
    val oauthService: OauthServiceProvider,

    @SerializedName("applicationId")
    val applicationId: String
) : LoginRequest(Type.OAUTH)
