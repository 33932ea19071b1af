package ru.evtatia.sdk.auth.passwordRecovery.method

/**
 * Reply of one call: [PasswordRecoveryConfirmEmailErrorResponse] or [PasswordRecoveryConfirmEmailSuccessResponse].
 * Written from its subclasses in this package (missing from the first commit).
 */
sealed class PasswordRecoveryConfirmEmailResponse
