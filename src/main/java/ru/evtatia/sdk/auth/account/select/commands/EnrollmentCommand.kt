/*
 * Carries an enrollment process id to its executor and turns the suggest-account continue result
 * into an ACTION through transform; it sends no uid.
 */
package ru.evtatia.sdk.auth.account.select.commands

import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSuggestAccountContinueResponse
import ru.evtatia.sdk.march.Command

internal class EnrollmentCommand<out ACTION>(
    val enrollmentProcessId: String,
    override val transform: (Result<EnrollmentSuggestAccountContinueResponse>) -> ACTION
) : Command<Result<EnrollmentSuggestAccountContinueResponse>, ACTION>
