/*
 * Starts Sber ID binding by sending a social account request built from the application id and
 * client id. It sends the request again while the server answers that it is still processing.
 */
package ru.evtatia.sdk.auth.passport.commands

import kotlinx.coroutines.delay
import ru.evtatia.sdk.auth.ClientAppParams
import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.account.socialAccount.SocialAccountRepository
import ru.evtatia.sdk.auth.account.socialAccount.method.ConnectSocialAccountErrorResponse
import ru.evtatia.sdk.auth.account.socialAccount.method.SocialAccountSberRequest
import ru.evtatia.sdk.auth.model.ErrorProcessingRequest
import ru.evtatia.sdk.auth.model.TechnicalFailure

internal class StartBindingSberIdCommandExecutor<ACTION : Any>(
    private val socialAccountRepository: SocialAccountRepository,
    private val applicationId: String,
    private val clientAppParams: ClientAppParams
) : CommandExecutor<ACTION, StartBindingSberIdCommand<ACTION>> {

    override suspend fun execute(command: StartBindingSberIdCommand<ACTION>): ACTION {

        // Counts calls made, starting at 1 for the first. With MAX_RETRY_COUNT 5, five processing
        // errors in a row give five calls and then a TechnicalFailure.
        var retryCount = 1
        val request = SocialAccountSberRequest(applicationId, clientAppParams.clientId)

        var result = socialAccountRepository.socialAccount(request)
        var error = (result.value() as? ConnectSocialAccountErrorResponse)?.error
        // Repeat the request while the server is still processing it, up to MAX_RETRY_COUNT calls in total
        while (error is ErrorProcessingRequest) {
            // Waits the server's retryAfter as milliseconds, or not at all when it is absent, even
            // before giving up.
            delay(error.retryAfter?.toLong() ?: 0)

            if (retryCount < MAX_RETRY_COUNT) {
                retryCount++
                result = socialAccountRepository.socialAccount(request)
                error = (result.value() as? ConnectSocialAccountErrorResponse)?.error
            } else {
                return command.transform(Result.Fail(TechnicalFailure()))
            }
        }

        // A success or any other error is passed to transform unchanged.
        return command.transform(result)
    }

    private companion object {
        const val MAX_RETRY_COUNT = 5
    }
}
