/*
 * Dagger factory that builds a new ApiV3PaymentAuthRepository on every get call. It reads all six
 * providers in a fixed order before constructing anything. From the payment parameters it takes
 * only the client application key. Each repository also gets its own new AuthDelayProvider.
 */
package ru.evtatia.sdk.kassa.payments.paymentAuth.di

import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import app.tmx.Profiler
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentParameters
import ru.evtatia.sdk.kassa.payments.extensions.ExtensionsProvider
import ru.evtatia.sdk.kassa.payments.http.HostProvider
import ru.evtatia.sdk.kassa.payments.paymentAuth.ApiV3PaymentAuthRepository
import ru.evtatia.sdk.kassa.payments.paymentAuth.AuthDelayProvider
import ru.evtatia.sdk.kassa.payments.secure.SecureSettings
import ru.evtatia.sdk.kassa.payments.tmx.TmxSessionIdStorage

internal class PaymentAuthInteractorFactory(
        private val module: PaymentAuthModule,
        private val httpClientProvider: Provider<ExtensionsProvider>,
        private val hostProviderProvider: Provider<HostProvider>,
        private val tokensStorageProvider: Provider<SecureSettings>,
        private val paymentParametersProvider: Provider<PaymentParameters>,
        private val profilerProvider: Provider<Profiler>,
        private val tmxSessionIdStorageProvider: Provider<TmxSessionIdStorage>
) : Factory<ApiV3PaymentAuthRepository> {

    override fun get(): ApiV3PaymentAuthRepository {
        val httpClient = httpClientProvider.get()
        val hostProvider = hostProviderProvider.get()
        val tokensStorage = tokensStorageProvider.get()
        val paymentParameters = paymentParametersProvider.get()
        val profiler = profilerProvider.get()
        val tmxSessionIdStorage = tmxSessionIdStorageProvider.get()
        // Arguments are positional, so their order must follow the repository constructor's
        // parameter list.
        return Preconditions.d(
                ApiV3PaymentAuthRepository(
                        hostProvider,
                        lazy(HttpClientProvider(httpClient)),
                        tokensStorage,
                        paymentParameters.clientApplicationKey,
                        tmxSessionIdStorage,
                        profiler,
                        AuthDelayProvider()
                )
        )
    }
}
