/*
 * Dagger factory that chooses the AuthTokensStorage. When the test parameters carry a mock
 * configuration, it returns a new MockTokensStorage; otherwise it returns the SecureSettings from
 * its provider. Both providers are read on every call.
 */
package ru.evtatia.sdk.kassa.payments.paymentAuth.di

import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import ru.evtatia.sdk.kassa.payments.checkoutParameters.TestParameters
import ru.evtatia.sdk.kassa.payments.paymentAuth.AuthTokensStorage
import ru.evtatia.sdk.kassa.payments.secure.SecureSettings

internal class TokensStorageFactory(
        private val module: PaymentAuthModule,
        private val testParametersProvider: Provider<TestParameters>,
        private val tokensStorageProvider: Provider<SecureSettings>
) : Factory<AuthTokensStorage> {

    /**
     * In the mock case, each call gives a fresh instance, so nothing held by one carries over to
     * the next.
     */
    override fun get(): AuthTokensStorage {
        val testParameters = testParametersProvider.get()
        val tokensStorage = tokensStorageProvider.get()
        // a mock configuration switches to the in-memory storage
        val storage: AuthTokensStorage =
                if (testParameters.mockConfiguration != null) MockTokensStorage() else tokensStorage
        return Preconditions.d(storage)
    }
}
