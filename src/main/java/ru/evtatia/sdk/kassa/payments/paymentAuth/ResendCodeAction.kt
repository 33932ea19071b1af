/*
 * Callable that sends a ResendRequested event to the fragment's view model through i.
 */
package ru.evtatia.sdk.kassa.payments.paymentAuth

internal class ResendCodeAction(private val fragment: PaymentAuthFragment) : () -> Unit {
    override fun invoke() {
        // authToken and processId are read from the fragment each time this is invoked, not
        // captured at construction.
        fragment.apply {
            viewModel.i(AuthEvent.ResendRequested(
                    authToken,
                    processId
            ))
        }
    }
}
