/*
 * Carries uid and processId for a login migration step, and MigrationLoginCommandExecutor sends
 * them and maps the result through transform.
 */
package ru.evtatia.sdk.auth.migration.hardMigration.commands

import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.migration.method.MigrationResponse
import ru.evtatia.sdk.march.Command

class MigrationLoginCommand<ACTION : Any>(
    val uid: String,
    val processId: String,
    override val transform: (Result<MigrationResponse>) -> ACTION
) : Command<Result<MigrationResponse>, ACTION>
