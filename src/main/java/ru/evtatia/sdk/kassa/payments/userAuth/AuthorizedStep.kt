/*
 * Handles a login result for the Done state: it first hands the Authorized action to
 * handleAuthorized, then returns what authorizeLogic yields for builder.c().
 */
package ru.evtatia.sdk.kassa.payments.userAuth

import ru.evtatia.sdk.march.Out

internal class AuthorizedStep(
    private val logic: AuthLogic,
    private val action: AuthAction.Authorized,
    private val builder: Out.Builder<AuthState.Done, AuthAction>
) {

    suspend operator fun invoke(): AuthAction {
        logic.handleAuthorized(action)
        return logic.authorizeLogic(builder.c())
    }
}
