/*
 * Callable for an InitialState builder. It calls the builder's d extension with a block that
 * applies the function returned by dependencies.b() to builder.c(). RuntimeViewModelFactory passes
 * it as the block for the initial state.
 */
package ru.evtatia.sdk.kassa.payments.paymentAuth.di

import ru.evtatia.sdk.kassa.payments.paymentAuth.AuthContract
import ru.evtatia.sdk.kassa.payments.paymentAuth.AuthEffect
import ru.evtatia.sdk.kassa.payments.paymentAuth.AuthEvent
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.RuntimeViewModelDependencies
import ru.evtatia.sdk.march.d

internal class RuntimeDependenciesBlock(private val dependencies:
                                       RuntimeViewModelDependencies<AuthContract, AuthEvent,
                                            AuthEffect>) :
    (Out.Builder<AuthContract.InitialState, AuthEvent>) -> Unit {
    override fun invoke(builder: Out.Builder<AuthContract.InitialState, AuthEvent>) {
        // dependencies.b() is called inside the block, so its function is fetched again each time
        // d runs the block.
        builder.d { dependencies.b()(builder.c()) }
    }
}
