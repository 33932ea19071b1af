package ru.evtatia.sdk.auth.account.emailChange.method

/**
 * Reply of one call: [EmailChangeConfirmPhoneForgotErrorResponse] or [EmailChangeConfirmPhoneForgotSuccessResponse].
 * Written from its subclasses in this package (missing from the first commit).
 */
internal sealed class EmailChangeConfirmPhoneForgotResponse
