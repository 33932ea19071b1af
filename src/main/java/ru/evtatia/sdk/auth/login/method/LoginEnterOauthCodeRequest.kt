package ru.evtatia.sdk.auth.login.method

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.account.socialAccount.model.OauthServiceProvider
import ru.evtatia.sdk.auth.login.serializer.LoginEnterOauthCodeRequestSerializer

/**
 * Request of the enter-OAuth-code step; [oauthService] picks the subclass that is serialized.
 * Written from LoginEnterOauthCodeRequestSerializer (missing from the first commit).
 */
@JsonAdapter(LoginEnterOauthCodeRequestSerializer::class)
internal sealed class LoginEnterOauthCodeRequest(
    @SerializedName("oauthService")
    val oauthService: OauthServiceProvider
)
