/*
 * Wraps AuthorizedStep as a one-argument function over an Out.Builder for the Done state.
 */
package ru.evtatia.sdk.kassa.payments.userAuth

import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.d

internal class AuthorizedStepBuilder(
    private val logic: AuthLogic,
    private val action: AuthAction
) :
    Function1<Out.Builder<AuthState.Done, AuthAction>, Unit> {

    override fun invoke(builder: Out.Builder<AuthState.Done, AuthAction>) {
        builder.d {
            // The cast requires an Authorized action; any other action throws ClassCastException
            // when the block runs.
            AuthorizedStep(logic, action as AuthAction.Authorized, builder)()
        }
    }
}
