package ru.evtatia.sdk.auth.migration.method

/**
 * Soft migration request (MigrationRequest.Type.SOFT).
 * Written from MigrationRequestSerializer (missing from the first commit); its own fields are not
 * known here.
 */
class MigrationSoffRequest : MigrationRequest(MigrationRequest.Type.SOFT)
