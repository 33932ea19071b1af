package ru.evtatia.sdk.signInApi.error

/**
 * Reply 403: the token may not make this call.
 * Written from its caller HttpClientFactory (missing from the first commit).
 */
internal class PermissionErrorException : ApiException()
