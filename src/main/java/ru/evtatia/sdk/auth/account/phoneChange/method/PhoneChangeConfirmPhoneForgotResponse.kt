package ru.evtatia.sdk.auth.account.phoneChange.method

/**
 * Reply of one call: [PhoneChangeConfirmPhoneForgotErrorResponse] or [PhoneChangeConfirmPhoneForgotSuccessResponse].
 * Written from its subclasses in this package (missing from the first commit).
 */
internal sealed class PhoneChangeConfirmPhoneForgotResponse
