/*
 * Step for the Idle state that returns the action AuthLogic.authorizeLogic yields for builder.c().
 */
package ru.evtatia.sdk.kassa.payments.userAuth

import ru.evtatia.sdk.march.Out

internal class DoneStep(
    private val logic: AuthLogic,
    private val builder: Out.Builder<AuthState.Idle, AuthAction>
) {
    suspend operator fun invoke(): AuthAction = logic.authorizeLogic(
        builder.c()
    )
}
