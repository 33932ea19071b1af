/*
 * Runs a login migration command by sending processId and uid to the migration repository. If the
 * result is a success whose response is a MigrationSuccessResponse with a non-null tmxSessionId,
 * it starts TMX profiling with that id and stores the id in resultData before calling the
 * command's transform.
 */
package ru.evtatia.sdk.auth.migration.hardMigration.commands

import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.ResultData
import ru.evtatia.sdk.auth.migration.MigrationRepository
import ru.evtatia.sdk.auth.migration.method.MigrationLoginRequest
import ru.evtatia.sdk.auth.migration.method.MigrationSuccessResponse
import ru.evtatia.sdk.tmx.TmxProfiler

class MigrationLoginCommandExecutor<ACTION : Any>(
    private val migrationApiRepository: MigrationRepository,
    private val tmxProfiler: TmxProfiler,
    private val resultData: ResultData
) : CommandExecutor<ACTION, MigrationLoginCommand<ACTION>> {

    override suspend fun execute(command: MigrationLoginCommand<ACTION>): ACTION {
        val migrationRequest = MigrationLoginRequest(command.processId, command.uid)
        val result = migrationApiRepository.migration(migrationRequest)
        (result as? Result.Success)?.value?.let { it as? MigrationSuccessResponse }?.tmxSessionId?.let { tmxSessID ->
            tmxProfiler.startProfiling(tmxSessID)
            resultData.tmxSessionId = tmxSessID
        }
        // transform gets the raw result, whether success or fail, and whether or not profiling
        // started.
        return command.transform(result)
    }
}
