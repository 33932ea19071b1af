package ru.evtatia.sdk.auth

/**
 * Thrown by the process deserializers when the server sends a step this SDK does not know, so
 * the app has to be updated.
 * Written from those callers (missing from the first commit).
 */
class UpdateRequiredException : RuntimeException()
