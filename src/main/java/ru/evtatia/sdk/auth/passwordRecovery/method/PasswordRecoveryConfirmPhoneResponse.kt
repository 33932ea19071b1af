package ru.evtatia.sdk.auth.passwordRecovery.method

/**
 * Reply of one call: [PasswordRecoveryConfirmPhoneErrorResponse] or [PasswordRecoveryConfirmPhoneSuccessResponse].
 * Written from its subclasses in this package (missing from the first commit).
 */
sealed class PasswordRecoveryConfirmPhoneResponse
