/*
 * Carries the identifier value and process id to its executor, which turns the repository's result
 * into an ACTION through transform.
 */
package ru.evtatia.sdk.auth.login.commands

import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.login.method.LoginEnterIdentifierResponse
import ru.evtatia.sdk.march.Command

internal class EnterIdentifierCommand<ACTION>(
    val value: String,
    val processId: String,
    override val transform: (Result<LoginEnterIdentifierResponse>) -> ACTION
) : Command<Result<LoginEnterIdentifierResponse>, ACTION>
