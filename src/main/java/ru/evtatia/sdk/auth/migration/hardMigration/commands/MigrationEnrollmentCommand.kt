/*
 * Carries uid and processId for an enrollment migration step, and transform turns its
 * Result<MigrationResponse> into the caller's ACTION.
 */
package ru.evtatia.sdk.auth.migration.hardMigration.commands

import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.migration.method.MigrationResponse
import ru.evtatia.sdk.march.Command

class MigrationEnrollmentCommand<ACTION : Any>(
    val uid: String,
    val processId: String,
    override val transform: (Result<MigrationResponse>) -> ACTION
) : Command<Result<MigrationResponse>, ACTION>
