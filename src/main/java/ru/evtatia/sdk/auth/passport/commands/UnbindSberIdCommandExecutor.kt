/*
 * Deletes the social account for the SBER provider in one repository call, with no retry, and
 * hands the result to the command's transform.
 */
package ru.evtatia.sdk.auth.passport.commands

import ru.evtatia.sdk.auth.account.socialAccount.SocialAccountRepository
import ru.evtatia.sdk.auth.account.socialAccount.model.OauthServiceProvider

internal class UnbindSberIdCommandExecutor<ACTION : Any>(
    private val socialAccountRepository: SocialAccountRepository
) : CommandExecutor<ACTION, UnbindSberIdCommand<ACTION>> {

    override suspend fun execute(command: UnbindSberIdCommand<ACTION>): ACTION {
        val result = socialAccountRepository.deleteSocialAccount(OauthServiceProvider.SBER)
        return command.transform(result)
    }
}
