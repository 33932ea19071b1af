/*
 * Carries a uid and process id for an enrollment login, then turns the resulting login Result into
 * an ACTION through transform.
 */
package ru.evtatia.sdk.auth.account.select.commands

import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.login.method.LoginResponse
import ru.evtatia.sdk.march.Command

internal class EnrollmentLoginCommand<out ACTION>(
    val uid: String,
    val processId: String,
    override val transform: (Result<LoginResponse>) -> ACTION
) : Command<Result<LoginResponse>, ACTION>
