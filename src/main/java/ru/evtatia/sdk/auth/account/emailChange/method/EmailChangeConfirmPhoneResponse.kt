package ru.evtatia.sdk.auth.account.emailChange.method

/**
 * Reply of one call: [EmailChangeConfirmPhoneErrorResponse] or [EmailChangeConfirmPhoneSuccessResponse].
 * Written from its subclasses in this package (missing from the first commit).
 */
internal sealed class EmailChangeConfirmPhoneResponse
