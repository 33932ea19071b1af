/*
 * Singleton that turns runtime dependencies into whatever Out.c.a returns for
 * AuthContract.InitialState and a new RuntimeDependenciesBlock. Because that result is typed Any,
 * callers must cast it to use it.
 */
package ru.evtatia.sdk.kassa.payments.paymentAuth.di

import ru.evtatia.sdk.kassa.payments.paymentAuth.AuthContract
import ru.evtatia.sdk.kassa.payments.paymentAuth.AuthEffect
import ru.evtatia.sdk.kassa.payments.paymentAuth.AuthEvent
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.RuntimeViewModelDependencies

internal object RuntimeViewModelFactory :
    (RuntimeViewModelDependencies<AuthContract, AuthEvent, AuthEffect>) -> Any {
    override fun invoke(dependencies:
                        RuntimeViewModelDependencies<AuthContract, AuthEvent, AuthEffect>):
            Any {
        return Out.c.a(AuthContract.InitialState, RuntimeDependenciesBlock(dependencies)
        )
    }
}
