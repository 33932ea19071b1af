package ru.evtatia.sdk.signInApi.error

/**
 * Reply 202: the request is still being processed; ask again after [retryAfter].
 * Written from its caller HttpClientFactory (missing from the first commit).
 */
internal class ProcessingRequestException(val retryAfter: Long) : ApiException()
