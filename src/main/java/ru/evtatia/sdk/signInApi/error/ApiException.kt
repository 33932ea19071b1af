package ru.evtatia.sdk.signInApi.error

/**
 * Base of the exceptions HttpClientFactory's response validator throws, one per kind of reply.
 * Written from its subclasses and that caller (missing from the first commit).
 */
internal abstract class ApiException : Exception()
