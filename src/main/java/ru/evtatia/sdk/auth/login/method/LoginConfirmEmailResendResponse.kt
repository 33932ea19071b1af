package ru.evtatia.sdk.auth.login.method

/**
 * Reply of one call: [LoginConfirmEmailResendErrorResponse] or [LoginConfirmEmailResendSuccessResponse].
 * Written from its subclasses in this package (missing from the first commit).
 */
sealed class LoginConfirmEmailResendResponse
