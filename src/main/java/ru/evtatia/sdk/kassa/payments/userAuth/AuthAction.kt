/*
 * Actions of the authorization flow: an auth request, a cryptogram lookup, a login result, and
 * three parameterless outcomes.
 */
package ru.evtatia.sdk.kassa.payments.userAuth

import ru.evtatia.sdk.auth.account.model.UserAccount
import ru.evtatia.sdk.kassa.payments.metrics.AuthType

internal sealed class AuthAction {
    data class RequireAuth(val isEvtaTiaCouldBeOpened: Boolean) : AuthAction()

    data class GetTransferData(val cryptogram: String) : AuthAction()

    /**
     * ReportingReducer reports typeAuth as a metrics tag for this action; the other three fields
     * may each be null.
     */
    data class Authorized(
        val token: String?,
        val userAccount: UserAccount?,
        val tmxSessionId: String?,
        val typeAuth: AuthType
    ) : AuthAction()

    object Dismiss : AuthAction()

    object Retry : AuthAction()

    object Close : AuthAction()
}
