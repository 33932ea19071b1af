package ru.evtatia.sdk.auth.login.method

/**
 * Reply of one call: [LoginSuccessResponse].
 * Written from its subclasses in this package (missing from the first commit).
 */
internal sealed class LoginResponse
