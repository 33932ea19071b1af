package ru.evtatia.sdk.auth.migration.method

/**
 * Reply of one call: [MigrationSetPhoneErrorResponse] or [MigrationSetPhoneSuccessResponse].
 * Written from its subclasses in this package (missing from the first commit).
 */
sealed class MigrationSetPhoneResponse
