/*
 * Carries the uid picked during password recovery and its process id, then converts the
 * repository's choose-account result into an ACTION through transform.
 */
package ru.evtatia.sdk.auth.account.select.commands

import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryChooseAccountResponse
import ru.evtatia.sdk.march.Command

internal class PasswordRecoveryChooseAccountCommand<out ACTION>(
    val uid: String,
    val processId: String,
    override val transform: (Result<PasswordRecoveryChooseAccountResponse>) -> ACTION
) : Command<Result<PasswordRecoveryChooseAccountResponse>, ACTION>
