/*
 * Command to start binding a Sber ID social account; transform turns the connect response result
 * into an action.
 */
package ru.evtatia.sdk.auth.passport.commands

import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.account.socialAccount.method.ConnectSocialAccountResponse
import ru.evtatia.sdk.march.Command

internal class StartBindingSberIdCommand<ACTION : Any> (
    override val transform: (Result<ConnectSocialAccountResponse>) -> ACTION
) : Command<Result<ConnectSocialAccountResponse>, ACTION>
