package ru.evtatia.sdk.auth.passwordRecovery.method

/**
 * Reply of one call: [PasswordRecoveryConfirmPhoneResendErrorResponse] or [PasswordRecoveryConfirmPhoneResendSuccessResponse].
 * Written from its subclasses in this package (missing from the first commit).
 */
sealed class PasswordRecoveryConfirmPhoneResendResponse
