/*
 * Suspends while passing the builder's c() value to dependencies.process, and returns the
 * AuthEvent it yields.
 */
package ru.evtatia.sdk.kassa.payments.paymentAuth

import ru.evtatia.sdk.march.Out

internal suspend fun AuthProceedCoroutine(
        dependencies: AuthDependencies,
        input: Out.Builder<AuthContract.InitialState, AuthEvent>
): AuthEvent {
    return dependencies.process(input.c())
}
