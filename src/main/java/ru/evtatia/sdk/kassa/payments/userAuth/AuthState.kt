/*
 * States of the authorization flow; only Authorizing carries data, the strategy used to authorize.
 */
package ru.evtatia.sdk.kassa.payments.userAuth

internal sealed class AuthState {
    data class Authorizing(val authorizeStrategy: AuthorizeStrategy) : AuthState()

    object Failed : AuthState()

    object Done : AuthState()

    object Idle : AuthState()
}
