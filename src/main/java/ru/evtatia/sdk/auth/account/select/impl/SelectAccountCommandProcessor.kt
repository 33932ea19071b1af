/*
 * Runs a select-account command by handing it to the executor for its class, and returns the
 * action that executor yields. Four command classes are supported, with one executor each.
 */
package ru.evtatia.sdk.auth.account.select.impl

import ru.evtatia.sdk.auth.account.select.SelectAccount
import ru.evtatia.sdk.auth.account.select.commands.ChooseAccountCommand
import ru.evtatia.sdk.auth.account.select.commands.CommandExecutor
import ru.evtatia.sdk.auth.account.select.commands.EnrollmentCommand
import ru.evtatia.sdk.auth.account.select.commands.EnrollmentLoginCommand
import ru.evtatia.sdk.auth.account.select.commands.PasswordRecoveryChooseAccountCommand
import ru.evtatia.sdk.march.Command

internal class SelectAccountCommandProcessor(
    private val chooseAccountCommandExecutor: CommandExecutor<SelectAccount.Action, ChooseAccountCommand<SelectAccount.Action>>,
    private val enrollmentCommandExecutor: CommandExecutor<SelectAccount.Action, EnrollmentCommand<SelectAccount.Action>>,
    private val enrollmentLoginCommandExecutor: CommandExecutor<SelectAccount.Action, EnrollmentLoginCommand<SelectAccount.Action>>,
    private val passwordRecoveryChooseAccountCommandExecutor: CommandExecutor<SelectAccount.Action, PasswordRecoveryChooseAccountCommand<SelectAccount.Action>>
) : SelectAccount.CommandProcessor {

    /**
     * The type argument in each is-check is not checked at runtime; it follows from the
     * parameter's declared Action type, so dispatch depends only on the command class. Any other
     * class fails with IllegalStateException from error().
     */
    override suspend fun invoke(command: Command<*, SelectAccount.Action>): SelectAccount.Action {
        return when (command) {
            is ChooseAccountCommand<SelectAccount.Action> -> chooseAccountCommandExecutor.execute(command)
            is EnrollmentCommand<SelectAccount.Action> -> enrollmentCommandExecutor.execute(command)
            is EnrollmentLoginCommand<SelectAccount.Action> -> enrollmentLoginCommandExecutor.execute(command)
            is PasswordRecoveryChooseAccountCommand<SelectAccount.Action> ->
                passwordRecoveryChooseAccountCommandExecutor.execute(command)
            else -> error("can't execute command $command")
        }
    }
}
