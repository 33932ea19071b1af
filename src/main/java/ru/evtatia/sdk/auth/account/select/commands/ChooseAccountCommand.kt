/*
 * Carries an account uid and process id to its executor, then turns the executor's choose-account
 * result into an ACTION through transform.
 */
package ru.evtatia.sdk.auth.account.select.commands

import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.login.method.LoginChooseAccountResponse
import ru.evtatia.sdk.march.Command

internal class ChooseAccountCommand<out ACTION>(
    val uid: String,
    val processId: String,
    override val transform: (Result<LoginChooseAccountResponse>) -> ACTION
) : Command<Result<LoginChooseAccountResponse>, ACTION>
