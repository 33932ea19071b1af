/*
 * Submits the chosen uid to the password recovery repository for the command's process in a single
 * call, without the retry loop the login and enrollment executors use.
 */
package ru.evtatia.sdk.auth.account.select.commands

import ru.evtatia.sdk.auth.passwordRecovery.PasswordRecoveryRepository
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryChooseAccountRequest

internal class PasswordRecoveryChooseAccountCommandExecutor<out ACTION>(
    private val passwordRecoveryRepository: PasswordRecoveryRepository
) : CommandExecutor<ACTION, PasswordRecoveryChooseAccountCommand<ACTION>> {

    override suspend fun execute(command: PasswordRecoveryChooseAccountCommand<ACTION>): ACTION {
        val result = passwordRecoveryRepository.chooseAccount(
            processId = command.processId,
            request = PasswordRecoveryChooseAccountRequest(uid = command.uid)
        )
        // The result reaches transform unchanged, whether it is a success or a failure.
        return command.transform(result)
    }
}
