/*
 * Runs one authorizing step by passing builder.c() to AuthLogic.authorizeLogic and returning the
 * action it yields.
 */
package ru.evtatia.sdk.kassa.payments.userAuth

import ru.evtatia.sdk.march.Out

internal class AuthorizeStep(
    private val logic: AuthLogic,
    private val builder: Out.Builder<AuthState.Authorizing, AuthAction>
) {
    suspend operator fun invoke(): AuthAction = logic.authorizeLogic(
        builder.c()
    )
}
