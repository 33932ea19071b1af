package ru.evtatia.sdk.auth.login.method

/**
 * Reply of one call: [LoginConfirmPhoneResendErrorResponse] or [LoginConfirmPhoneResendSuccessResponse].
 * Written from its subclasses in this package (missing from the first commit).
 */
sealed class LoginConfirmPhoneResendResponse
