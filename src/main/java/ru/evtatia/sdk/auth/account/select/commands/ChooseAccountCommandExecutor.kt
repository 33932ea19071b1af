/*
 * Sends the command's uid to the login repository for its process and repeats the call while the
 * response carries an ErrorProcessingRequest error. It then hands the last result to the command's
 * transform.
 */
package ru.evtatia.sdk.auth.account.select.commands

import kotlinx.coroutines.delay
import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.login.LoginRepository
import ru.evtatia.sdk.auth.login.method.LoginChooseAccountErrorResponse
import ru.evtatia.sdk.auth.login.method.LoginChooseAccountRequest
import ru.evtatia.sdk.auth.model.ErrorProcessingRequest
import ru.evtatia.sdk.auth.model.TechnicalFailure

internal class ChooseAccountCommandExecutor<out ACTION>(
    private val loginApiRepository: LoginRepository
) : CommandExecutor<ACTION, ChooseAccountCommand<ACTION>> {

    override suspend fun execute(command: ChooseAccountCommand<ACTION>): ACTION {
        // Retries while the server is still processing the request, at most 5 attempts
        for (attempt in 1..5) {
            val result =
                loginApiRepository.chooseAccount(command.processId, LoginChooseAccountRequest(uid = command.uid))
            val error = (result.value() as? LoginChooseAccountErrorResponse)?.error
            // A success, any other error, or the fifth attempt returns at once, so a fifth
            // ErrorProcessingRequest is passed on rather than retried.
            if (error !is ErrorProcessingRequest || attempt >= 5) {
                return command.transform(result)
            }
            // delay treats retryAfter as milliseconds, and a null retryAfter retries without
            // waiting.
            delay((error.retryAfter ?: 0).toLong())
        }
        return command.transform(Result.Fail(TechnicalFailure()))
    }
}
