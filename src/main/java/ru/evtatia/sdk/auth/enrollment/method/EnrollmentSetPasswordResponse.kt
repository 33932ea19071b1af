package ru.evtatia.sdk.auth.enrollment.method

/**
 * Reply of one call: [EnrollmentSetPasswordErrorResponse] or [EnrollmentSetPasswordSuccessResponse].
 * Written from its subclasses in this package (missing from the first commit).
 */
internal sealed class EnrollmentSetPasswordResponse
