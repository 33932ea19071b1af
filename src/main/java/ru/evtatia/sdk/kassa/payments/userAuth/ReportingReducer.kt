/*
 * Decorates a reducer with metrics. Each incoming action is first matched against the reportable
 * outcomes and reported if it matches. The same state and action are then passed to the wrapped
 * businessLogic, and its Out is returned unchanged.
 */
package ru.evtatia.sdk.kassa.payments.userAuth

import ru.evtatia.sdk.kassa.payments.metrics.CanceledResult
import ru.evtatia.sdk.kassa.payments.metrics.FailureResult
import ru.evtatia.sdk.kassa.payments.metrics.MetricsReporter
import ru.evtatia.sdk.kassa.payments.metrics.SuccessResult
import ru.evtatia.sdk.kassa.payments.metrics.EvtaTiaAppSource
import ru.evtatia.sdk.kassa.payments.metrics.MetricsSource
import ru.evtatia.sdk.march.Out

internal class ReportingReducer(
    private val reporter: MetricsReporter,
    private val businessLogic: (AuthState, AuthAction) -> Out<AuthState, AuthAction>
) : (AuthState, AuthAction) -> Out<AuthState, AuthAction> {

    /**
     * Every report uses this one event name; only the tags differ by action.
     */
    private val analyticsName: String = "actionMoneyAuthLogin"

    override fun invoke(state: AuthState, action: AuthAction): Out<AuthState, AuthAction> {
        // Only the actions with a known outcome are reported
        when (action) {
            is AuthAction.Authorized -> listOf(SuccessResult(), action.typeAuth)
            is AuthAction.Retry -> listOf(CanceledResult(), MetricsSource())
            is AuthAction.Close -> listOf(FailureResult(), EvtaTiaAppSource())
            else -> null
        }?.run {
            // For Close, the tags are FailureResult and EvtaTiaAppSource. RequireAuth,
            // GetTransferData and Dismiss give null, so this call is skipped.
            reporter.report(analyticsName = analyticsName, tags = this)
        }

        // This runs after reporting, so the metric is already sent even if businessLogic throws.
        return businessLogic(state, action)
    }
}
