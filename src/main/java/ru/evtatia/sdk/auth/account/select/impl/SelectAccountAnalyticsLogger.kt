/*
 * Turns a select-account action into an analytics event. Only a SendAnalyticsForScreen action that
 * arrives while the state is Content is logged, and the process type on that action picks the
 * event.
 */
package ru.evtatia.sdk.auth.account.select.impl

import ru.evtatia.sdk.auth.ProcessType
import ru.evtatia.sdk.auth.account.select.SelectAccount
import ru.evtatia.sdk.auth.analytics.AnalyticsLogger
import ru.evtatia.sdk.auth.analytics.LoginChoiceAccount
import ru.evtatia.sdk.auth.analytics.MigrationChoiceAccount
import ru.evtatia.sdk.auth.analytics.RegistrationChoiceAccount

internal class SelectAccountAnalyticsLogger(private val analyticsLogger: AnalyticsLogger) : SelectAccount.AnalyticsLogger {

    override fun invoke(state: SelectAccount.State, action: SelectAccount.Action) {
        when (state) {
            is SelectAccount.State.Content -> when (action) {
                is SelectAccount.Action.SendAnalyticsForScreen -> analyticsLogger.onNewEvent(
                    when (action.processType) {
                        // Login, enrollment and migration each map to their own choice-account
                        // event. The else branch returns from invoke, so other process types, such
                        // as password recovery, log nothing.
                        ProcessType.LOGIN -> LoginChoiceAccount
                        ProcessType.ENROLLMENT -> RegistrationChoiceAccount
                        ProcessType.MIGRATION -> MigrationChoiceAccount
                        else -> return
                    }
                )
                else -> Unit
            }
            else -> Unit
        }
    }

}
