package ru.evtatia.sdk.signInApi.error

/**
 * Reply 401: the bearer token was not accepted.
 * Written from its caller HttpClientFactory (missing from the first commit).
 */
internal class InvalidTokenException : ApiException()
