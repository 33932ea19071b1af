package ru.evtatia.sdk.auth.account.emailChange.method

/**
 * Reply of one call: [EmailChangeConfirmPhoneResendErrorResponse] or [EmailChangeConfirmPhoneResendSuccessResponse].
 * Written from its subclasses in this package (missing from the first commit).
 */
internal sealed class EmailChangeConfirmPhoneResendResponse
