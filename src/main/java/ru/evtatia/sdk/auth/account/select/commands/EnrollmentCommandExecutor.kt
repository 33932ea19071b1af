/*
 * Asks the enrollment repository to suggest an account for the command's process. It retries the
 * way ChooseAccountCommandExecutor does while the error is ErrorProcessingRequest, then passes the
 * result to transform.
 */
package ru.evtatia.sdk.auth.account.select.commands

import kotlinx.coroutines.delay
import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.enrollment.EnrollmentRepository
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSuggestAccountContinueErrorResponse
import ru.evtatia.sdk.auth.model.ErrorProcessingRequest
import ru.evtatia.sdk.auth.model.TechnicalFailure

internal class EnrollmentCommandExecutor<out ACTION>(
    private val enrollmentApiRepository: EnrollmentRepository
) : CommandExecutor<ACTION, EnrollmentCommand<ACTION>> {

    override suspend fun execute(command: EnrollmentCommand<ACTION>): ACTION {
        // Retries while the server is still processing the request, at most 5 attempts
        for (attempt in 1..5) {
            val result = enrollmentApiRepository.suggestAccount(command.enrollmentProcessId)
            val error = (result.value() as? EnrollmentSuggestAccountContinueErrorResponse)?.error
            // Example: ErrorProcessingRequest on attempts 1 to 4 waits four times, and a fifth
            // such response is returned as the result.
            if (error !is ErrorProcessingRequest || attempt >= 5) {
                return command.transform(result)
            }
            delay((error.retryAfter ?: 0).toLong())
        }
        return command.transform(Result.Fail(TechnicalFailure()))
    }
}
