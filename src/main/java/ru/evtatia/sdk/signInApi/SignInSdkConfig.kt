/*
 * Settings read by createSignInApi. isDebug decides logger setup there, and the whole config goes
 * to HttpClientFactory.
 */
package ru.evtatia.sdk.signInApi

data class SignInSdkConfig(
    val host: String,
    val token: String,
    val isDebug: Boolean,
    val userAgent: String? = null,
    val applicationUserAgent: String? = null,
    val acceptLanguage: String? = null,
)
