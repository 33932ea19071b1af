/*
 * Command to remove the Sber ID account; transform maps the resulting user account result to an
 * action.
 */
package ru.evtatia.sdk.auth.passport.commands

import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.account.model.UserAccount
import ru.evtatia.sdk.march.Command

internal class UnbindSberIdCommand<ACTION : Any> (
    override val transform: (Result<UserAccount>) -> ACTION
) : Command<Result<UserAccount>, ACTION>
