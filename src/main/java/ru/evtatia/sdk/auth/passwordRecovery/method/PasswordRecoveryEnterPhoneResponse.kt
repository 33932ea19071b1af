package ru.evtatia.sdk.auth.passwordRecovery.method

/**
 * Reply of one call: [PasswordRecoveryEnterPhoneErrorResponse] or [PasswordRecoveryEnterPhoneSuccessResponse].
 * Written from its subclasses in this package (missing from the first commit).
 */
internal sealed class PasswordRecoveryEnterPhoneResponse
