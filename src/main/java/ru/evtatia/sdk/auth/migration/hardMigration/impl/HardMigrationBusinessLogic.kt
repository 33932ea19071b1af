/*
 * Maps a migration result to a HardMigration action: a success yields MigrationSuccess with the
 * response's process, and a failure yields ShowFailure with the failure value.
 */
package ru.evtatia.sdk.auth.migration.hardMigration.impl

import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.migration.hardMigration.HardMigration
import ru.evtatia.sdk.auth.migration.method.MigrationResponse
import ru.evtatia.sdk.auth.migration.method.MigrationSuccessResponse

fun migrationTransform(result: Result<MigrationResponse>): HardMigration.Action {
    // Both whens have no else, so a new Result or MigrationResponse subtype needs a branch here.
    return when (result) {
        is Result.Success -> when (val value = result.value) {
            is MigrationSuccessResponse -> HardMigration.Action.MigrationSuccess(value.process)
        }
        is Result.Fail -> HardMigration.Action.ShowFailure(result.value)
    }
}
