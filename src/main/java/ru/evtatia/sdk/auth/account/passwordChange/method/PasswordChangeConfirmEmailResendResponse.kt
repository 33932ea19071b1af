package ru.evtatia.sdk.auth.account.passwordChange.method

/**
 * Reply of one call: [PasswordChangeConfirmEmailResendErrorResponse] or [PasswordChangeConfirmEmailResendSuccessResponse].
 * Written from its subclasses in this package (missing from the first commit).
 */
internal sealed class PasswordChangeConfirmEmailResendResponse
