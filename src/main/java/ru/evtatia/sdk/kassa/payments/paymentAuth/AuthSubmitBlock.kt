/*
 * Callable for a ProcessingState builder that works like AuthRetryBlock: it gives d a block that
 * passes builder.c() to dependencies.process.
 */
package ru.evtatia.sdk.kassa.payments.paymentAuth

import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.d

internal class AuthSubmitBlock(private val dependencies: AuthDependencies) :
    (Out.Builder<AuthContract.ProcessingState,
            AuthEvent>) -> Unit {
    override fun invoke(builder: Out.Builder<AuthContract.ProcessingState, AuthEvent>) {
        builder.d { dependencies.process(builder.c()) }
    }
}
