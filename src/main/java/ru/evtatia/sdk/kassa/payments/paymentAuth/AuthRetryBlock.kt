/*
 * Callable for a ResultState builder. It calls the builder's d extension with a block that passes
 * builder.c() to the shared AuthDependencies.process.
 */
package ru.evtatia.sdk.kassa.payments.paymentAuth

import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.d

internal class AuthRetryBlock(private val dependencies: AuthDependencies) :
    (Out.Builder<AuthContract.ResultState,
            AuthEvent>) -> Unit {
    /**
     * The block reads builder.c() when d runs it, not when invoke is entered.
     */
    override fun invoke(builder: Out.Builder<AuthContract.ResultState, AuthEvent>) {
        builder.d { dependencies.process(builder.c()) }
    }
}
