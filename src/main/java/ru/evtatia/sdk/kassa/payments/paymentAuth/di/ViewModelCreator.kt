/*
 * Callable that builds a PaymentAuthViewModel from runtime view-model dependencies plus the
 * metrics reporter and the code and error mappers captured at construction. The runtime values
 * b(), a() and c() are wrapped with both mappers into an AuthDependencies. The retry, submit and
 * proceed blocks call process on that AuthDependencies.
 */
package ru.evtatia.sdk.kassa.payments.paymentAuth.di

import ru.evtatia.sdk.kassa.payments.metrics.MetricsReporter
import ru.evtatia.sdk.kassa.payments.paymentAuth.AuthCodeMapper
import ru.evtatia.sdk.kassa.payments.paymentAuth.AuthContract
import ru.evtatia.sdk.kassa.payments.paymentAuth.AuthDependencies
import ru.evtatia.sdk.kassa.payments.paymentAuth.AuthEffect
import ru.evtatia.sdk.kassa.payments.paymentAuth.AuthErrorMapper
import ru.evtatia.sdk.kassa.payments.paymentAuth.AuthEvent
import ru.evtatia.sdk.kassa.payments.paymentAuth.PaymentAuthViewModel
import ru.evtatia.sdk.march.RuntimeViewModelDependencies

internal class ViewModelCreator(
    private val metrics: MetricsReporter,
    private val codeMapper: AuthCodeMapper,
    private val errorMapper: AuthErrorMapper
) :
        (RuntimeViewModelDependencies<AuthContract, AuthEvent, AuthEffect>) -> PaymentAuthViewModel {
    override fun invoke(dependencies: RuntimeViewModelDependencies<AuthContract, AuthEvent, AuthEffect>) =
        PaymentAuthViewModel(
            metrics,
            AuthDependencies(
                dependencies.b(),
                dependencies.a(),
                dependencies.c(),
                codeMapper,
                errorMapper
            )
        )
}
