/*
 * Decides what the select-account screen does for each action. Depending on the action, it passes
 * a command together with the state to c, passes a one-off effect through b, or falls back to a.
 * Actions that start a command are first checked for expiry against server time. Each command
 * carries a transform from SelectAccountBusinessLogicKt, which maps the command's result to a
 * success or ShowFailure action.
 */
package ru.evtatia.sdk.auth.account.select.impl

import ru.evtatia.sdk.auth.ProcessType
import ru.evtatia.sdk.auth.account.select.SelectAccount
import ru.evtatia.sdk.auth.account.select.commands.ChooseAccountCommand
import ru.evtatia.sdk.auth.account.select.commands.EnrollmentCommand
import ru.evtatia.sdk.auth.account.select.commands.EnrollmentLoginCommand
import ru.evtatia.sdk.auth.account.select.commands.PasswordRecoveryChooseAccountCommand
import ru.evtatia.sdk.auth.serverTime.ServerTimeRepository
import ru.evtatia.sdk.march.a
import ru.evtatia.sdk.march.b
import ru.evtatia.sdk.march.c

internal class SelectAccountBusinessLogic(
    private val serverTimeRepository: ServerTimeRepository,
    private val analyticsLogger: SelectAccount.AnalyticsLogger?
) : SelectAccount.BusinessLogic {
    override fun invoke(state: SelectAccount.State, action: SelectAccount.Action) = with(state) {
        // Logging runs first and sees every state and action pair, including those that end in the
        // expiry dialog. A null logger skips this step.
        analyticsLogger?.invoke(state, action)
        // Only Content is handled. Result actions such as SelectAccountSuccess or ShowFailure are
        // passed to b as matching effects with the same payload, and unmatched actions go to a.
        when (this) {
            is SelectAccount.State.Content -> when (action) {
                is SelectAccount.Action.SelectAccount -> {
                    // The process counts as valid only while expireAt is strictly after server
                    // time. With expireAt 12:05 and server time 12:00 a command is built; with
                    // equal times the expiry dialog is shown.
                    if (action.expireAt.isAfter(serverTimeRepository.currentDateTime)) {
                        // ENROLLMENT uses the login-style command, whose result is read by
                        // loginTransform. Types with no case here, such as MIGRATION, throw.
                        val command = when (action.processType) {
                            ProcessType.ENROLLMENT -> EnrollmentLoginCommand(action.uid, action.processId, ::loginTransform)
                            ProcessType.LOGIN -> ChooseAccountCommand(action.uid, action.processId, ::chooseAccountTransform)
                            ProcessType.PASSWORD_RECOVERY -> PasswordRecoveryChooseAccountCommand(
                                action.uid, action.processId, ::passwordRecoveryChooseAccountTransform
                            )
                            else -> throw IllegalArgumentException("no command for process ${this@SelectAccountBusinessLogic}")
                        }
                        c(this, command)
                    } else {
                        b(this, SelectAccount.Effect.ShowExpireDialog)
                    }
                }
                is SelectAccount.Action.CreateNewAccount -> {
                    if (action.expireAt.isAfter(serverTimeRepository.currentDateTime)) {
                        // A new account needs only the process id, and the same expiry rule
                        // applies.
                        c(this, EnrollmentCommand(action.processId, ::enrollmentTransform))
                    } else {
                        b(this, SelectAccount.Effect.ShowExpireDialog)
                    }
                }
                is SelectAccount.Action.RestartProcess -> b(this, SelectAccount.Effect.ResetProcess)
                is SelectAccount.Action.SelectAccountSuccess ->
                    b(this, SelectAccount.Effect.ShowLoginStep(action.loginProcess))
                is SelectAccount.Action.EnrollmentSuccess ->
                    b(this, SelectAccount.Effect.ShowEnrollmentStep(action.enrollmentProcess))
                is SelectAccount.Action.ShowFailure -> b(this, SelectAccount.Effect.ShowFailure(action.failure))
                is SelectAccount.Action.MigrateAccount -> b(
                    this,
                    SelectAccount.Effect.ShowMigrationStep(
                        action.uid, action.processType, action.processId, action.expireAt
                    )
                )
                is SelectAccount.Action.PasswordRecoverySelectAccountSuccess -> b(
                    this, SelectAccount.Effect.ShowPasswordRecoveryStep(action.passwordRecoveryProcess)
                )
                else -> a(this)
            }
        }
    }
}
