/*
 * Step for the Failed state that returns the action AuthLogic.authorizeLogic yields for
 * builder.c().
 */
package ru.evtatia.sdk.kassa.payments.userAuth

import ru.evtatia.sdk.march.Out

internal class FailedStep(
    private val logic: AuthLogic,
    private val builder: Out.Builder<AuthState.Failed, AuthAction>
) {
    suspend operator fun invoke(): AuthAction = logic.authorizeLogic(
        builder.c()
    )
}
