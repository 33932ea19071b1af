package ru.evtatia.sdk.auth.migration.method

/**
 * Reply of one call: [MigrationConfirmEmailResendErrorResponse] or [MigrationConfirmEmailResendSuccessResponse].
 * Written from its subclasses in this package (missing from the first commit).
 */
internal sealed class MigrationConfirmEmailResendResponse
