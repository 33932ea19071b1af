/*
 * Adapts AuthorizeStep to a one-argument function over an Out.Builder for the Authorizing state,
 * creating a new step each time the block runs.
 */
package ru.evtatia.sdk.kassa.payments.userAuth

import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.d

internal class AuthorizeStepBuilder(
    private val logic: AuthLogic
) :
    Function1<Out.Builder<AuthState.Authorizing, AuthAction>, Unit> {

    override fun invoke(builder: Out.Builder<AuthState.Authorizing, AuthAction>) {
        builder.d {
            AuthorizeStep(logic, builder)()
        }
    }
}
