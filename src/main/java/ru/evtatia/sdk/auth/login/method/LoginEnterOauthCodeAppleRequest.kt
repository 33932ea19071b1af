package ru.evtatia.sdk.auth.login.method

import ru.evtatia.sdk.auth.account.socialAccount.model.OauthServiceProvider

/**
 * Enter-OAuth-code request for Apple.
 * Written from LoginEnterOauthCodeRequestSerializer (missing from the first commit); its own
 * fields are not known here.
 */
internal class LoginEnterOauthCodeAppleRequest : LoginEnterOauthCodeRequest(OauthServiceProvider.APPLE)
