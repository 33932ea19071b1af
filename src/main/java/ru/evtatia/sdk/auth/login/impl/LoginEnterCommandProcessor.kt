/*
 * Routes LoginEnter commands to their executors. Only EnterIdentifierCommand is handled; any other
 * command makes error() throw IllegalStateException.
 */
package ru.evtatia.sdk.auth.login.impl

import ru.evtatia.sdk.auth.login.LoginEnter
import ru.evtatia.sdk.auth.login.commands.CommandExecutor
import ru.evtatia.sdk.auth.login.commands.EnterIdentifierCommand
import ru.evtatia.sdk.march.Command

internal class LoginEnterCommandProcessor(
        private val enterIdentifierCommandExecutor: CommandExecutor<LoginEnter.Action, EnterIdentifierCommand<LoginEnter.Action>>,
) : LoginEnter.CommandProcessor {

    override suspend fun invoke(command: Command<*, LoginEnter.Action>): LoginEnter.Action {
        when (command) {
            is EnterIdentifierCommand<*> -> {
                // Type arguments are erased at runtime, so only EnterIdentifierCommand<*> can be
                // checked. The cast relies on the parameter type, Command<*, LoginEnter.Action>,
                // to ensure that transform yields LoginEnter.Action.
                @Suppress("UNCHECKED_CAST")
                return enterIdentifierCommandExecutor.execute(command as EnterIdentifierCommand<LoginEnter.Action>)
            }

            else -> error("can't execute command $command")
        }
    }
}
