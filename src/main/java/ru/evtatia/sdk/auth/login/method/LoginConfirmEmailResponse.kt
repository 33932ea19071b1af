package ru.evtatia.sdk.auth.login.method

/**
 * Reply of one call: [LoginConfirmEmailErrorResponse] or [LoginConfirmEmailSuccessResponse].
 * Written from its subclasses in this package (missing from the first commit).
 */
sealed class LoginConfirmEmailResponse
