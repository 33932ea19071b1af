package ru.evtatia.sdk.auth.model

/**
 * Error body of a call (TechnicalErrorResponse, IllegalParametersErrorResponse).
 * Written from its subclasses (missing from the first commit).
 */
abstract class ErrorResponse
