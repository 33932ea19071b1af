package ru.evtatia.sdk.auth.passwordRecovery.method

/**
 * Reply of one call: [PasswordRecoverySuccessResponse].
 * Written from its subclasses in this package (missing from the first commit).
 */
internal sealed class PasswordRecoveryResponse
