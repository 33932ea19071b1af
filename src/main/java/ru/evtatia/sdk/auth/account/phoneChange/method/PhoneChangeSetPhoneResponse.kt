package ru.evtatia.sdk.auth.account.phoneChange.method

/**
 * Reply of one call: [PhoneChangeSetPhoneErrorResponse] or [PhoneChangeSetPhoneSuccessResponse].
 * Written from its subclasses in this package (missing from the first commit).
 */
internal sealed class PhoneChangeSetPhoneResponse
