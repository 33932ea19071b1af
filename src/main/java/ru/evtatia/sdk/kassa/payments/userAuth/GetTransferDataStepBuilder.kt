/*
 * Wraps GetTransferDataStep as a one-argument function over an Out.Builder for any AuthState.
 */
package ru.evtatia.sdk.kassa.payments.userAuth

import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.d

internal class GetTransferDataStepBuilder(
    private val logic: AuthLogic,
    private val action: AuthAction
) :
    Function1<Out.Builder<AuthState, AuthAction>, Unit> {

    override fun invoke(builder: Out.Builder<AuthState, AuthAction>) {
        builder.d {
            // The cast requires a GetTransferData action; any other action throws
            // ClassCastException when the block runs.
            GetTransferDataStep(logic, action as AuthAction.GetTransferData)()
        }
    }
}
