/*
 * ApiException subclass that carries a free-text description string of the failure.
 */
package ru.evtatia.sdk.signInApi.error

internal class TechnicalErrorException(val description: String) : ApiException()
