/*
 * Registers two blocks on an Out.Builder for the Failed state: first one that always yields Retry
 * through NoOpStep, then one that runs FailedStep.
 */
package ru.evtatia.sdk.kassa.payments.userAuth

import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.d

internal class FlowBuilder(
    private val logic: AuthLogic
) :
    Function1<Out.Builder<AuthState.Failed, AuthAction>, Unit> {

    override fun invoke(builder: Out.Builder<AuthState.Failed, AuthAction>) {
        builder.d {
            NoOpStep()()
        }
        builder.d {
            FailedStep(logic, builder)()
        }
    }
}
