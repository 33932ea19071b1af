/*
 * Function object that always returns the ExtensionsProvider it was built with.
 * PaymentAuthInteractorFactory uses it as the initializer of a lazy.
 */
package ru.evtatia.sdk.kassa.payments.paymentAuth.di

import ru.evtatia.sdk.kassa.payments.extensions.ExtensionsProvider

internal class HttpClientProvider(private val httpClient: ExtensionsProvider) :
    () -> ExtensionsProvider {
    override fun invoke(): ExtensionsProvider = httpClient
}
