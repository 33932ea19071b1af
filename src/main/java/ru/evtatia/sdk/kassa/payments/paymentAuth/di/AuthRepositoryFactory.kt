/*
 * Dagger factory that chooses the AuthRepository from the test parameters. When a mock
 * configuration is set, it returns a new MockPaymentAuthRepository; otherwise it returns the
 * ApiV3PaymentAuthRepository from its provider. Each get call reads both providers first and then
 * picks.
 */
package ru.evtatia.sdk.kassa.payments.paymentAuth.di

import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import ru.evtatia.sdk.kassa.payments.checkoutParameters.TestParameters
import ru.evtatia.sdk.kassa.payments.paymentAuth.ApiV3PaymentAuthRepository
import ru.evtatia.sdk.kassa.payments.paymentAuth.AuthRepository
import ru.evtatia.sdk.kassa.payments.paymentAuth.MockPaymentAuthRepository

internal class AuthRepositoryFactory(
        private val module: PaymentAuthModule,
        private val testParametersProvider: Provider<TestParameters>,
        private val apiV3RepositoryProvider: Provider<ApiV3PaymentAuthRepository>
) : Factory<AuthRepository> {

    /**
     * In the mock case, each call builds a separate mock instance, so no state carries over
     * between calls.
     */
    override fun get(): AuthRepository {
        val testParameters = testParametersProvider.get()
        val apiV3Repository = apiV3RepositoryProvider.get()
        // a mock configuration switches to the mock repository
        val repository: AuthRepository =
                if (testParameters.mockConfiguration != null) MockPaymentAuthRepository() else apiV3Repository
        return Preconditions.d(repository)
    }
}
