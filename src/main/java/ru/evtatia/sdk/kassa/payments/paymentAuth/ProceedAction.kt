/*
 * Callable that sends the fragment's view model, through i, a ProceedRequested event carrying the
 * contract's code.
 */
package ru.evtatia.sdk.kassa.payments.paymentAuth

internal class ProceedAction(
    private val fragment: PaymentAuthFragment,
    private val contract: AuthContract
) : () -> Unit {
    override fun invoke() {
        // The contract must be a ConfirmState here, or the cast throws.
        fragment.viewModel.i(
            AuthEvent.ProceedRequested((contract as AuthContract.ConfirmState).code))
    }
}
