/*
 * Sends the identifier through the repository up to five times, pausing between attempts while the
 * server answers that the request is still being processed, then maps the final result with the
 * command's transform.
 */
package ru.evtatia.sdk.auth.login.commands

import kotlinx.coroutines.delay
import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.login.LoginRepository
import ru.evtatia.sdk.auth.login.method.LoginEnterIdentifierErrorResponse
import ru.evtatia.sdk.auth.login.method.LoginEnterIdentifierRequest
import ru.evtatia.sdk.auth.model.ErrorProcessingRequest
import ru.evtatia.sdk.auth.model.TechnicalFailure

internal class EnterIdentifierCommandExecutor<ACTION>(
        private val loginRepository: LoginRepository
) : CommandExecutor<ACTION, EnterIdentifierCommand<ACTION>> {

    override suspend fun execute(command: EnterIdentifierCommand<ACTION>): ACTION {
        // retries while the server reports that the request is still being processed
        (1..5).forEach { count ->

            val result = loginRepository.enterIdentifier(
                    command.processId, LoginEnterIdentifierRequest(command.value)
            )

            val error = (result.value() as? LoginEnterIdentifierErrorResponse)?.error
            // On the fifth attempt a processing error goes to the else branch, so that error
            // response is handed to transform instead of being retried again.
            if (error is ErrorProcessingRequest && count < 5) {
                // retryAfter is taken as milliseconds by delay; a null value means the next
                // attempt starts at once.
                delay(error.retryAfter?.toLong() ?: 0)
            } else {
                return command.transform(result)
            }
        }

        return command.transform(Result.Fail(TechnicalFailure()))
    }
}
