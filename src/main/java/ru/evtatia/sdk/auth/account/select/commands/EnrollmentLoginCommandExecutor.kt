/*
 * Performs one login for the enrollment process with no retry, sending the command's uid as the
 * login field.
 */
package ru.evtatia.sdk.auth.account.select.commands

import ru.evtatia.sdk.auth.login.LoginRepository
import ru.evtatia.sdk.auth.login.method.LoginEnrollmentRequest

internal class EnrollmentLoginCommandExecutor<out ACTION>(
    private val loginRepository: LoginRepository
) : CommandExecutor<ACTION, EnrollmentLoginCommand<ACTION>> {

    override suspend fun execute(command: EnrollmentLoginCommand<ACTION>): ACTION {
        val result = loginRepository.login(
            request = LoginEnrollmentRequest(
                processId = command.processId,
                login = command.uid
            )
        )
        // This code does not inspect the response, so whatever Result the repository returns goes
        // straight to transform.
        return command.transform(result)
    }
}
