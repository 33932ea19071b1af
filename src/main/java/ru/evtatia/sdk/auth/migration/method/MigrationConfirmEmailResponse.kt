package ru.evtatia.sdk.auth.migration.method

/**
 * Reply of one call: [MigrationConfirmEmailErrorResponse] or [MigrationConfirmEmailSuccessResponse].
 * Written from its subclasses in this package (missing from the first commit).
 */
internal sealed class MigrationConfirmEmailResponse
