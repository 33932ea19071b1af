/*
 * Two ways of authorizing, carried by AuthState.Authorizing: Silent or Interactive.
 */
package ru.evtatia.sdk.kassa.payments.userAuth

internal sealed class AuthorizeStrategy {

    object Silent : AuthorizeStrategy()

    object Interactive : AuthorizeStrategy()
}
