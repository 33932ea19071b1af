package ru.evtatia.sdk.auth.login.method

/**
 * Reply of one call: [LoginConfirmPhoneErrorResponse].
 * Written from its subclasses in this package (missing from the first commit).
 */
sealed class LoginConfirmPhoneResponse
