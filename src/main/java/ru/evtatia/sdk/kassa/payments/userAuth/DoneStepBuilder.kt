/*
 * Adapts DoneStep to a one-argument function over an Out.Builder for the Idle state, creating a
 * new DoneStep each time the block runs.
 */
package ru.evtatia.sdk.kassa.payments.userAuth

import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.d

internal class DoneStepBuilder(
    private val logic: AuthLogic
) :
    Function1<Out.Builder<AuthState.Idle, AuthAction>, Unit> {

    override fun invoke(builder: Out.Builder<AuthState.Idle, AuthAction>) {
        builder.d {
            DoneStep(logic, builder)()
        }
    }
}
