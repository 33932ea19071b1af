/*
 * Builds a TokenizeActionInput from the client application key held by the failed state and the
 * payment data of the start event, then passes builder.g a lambda that hands it to
 * feature.inputHandler.
 */
package ru.evtatia.sdk.kassa.payments.tokenize

import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.g

internal class ConfirmTokenizeBlock(
    private val state: TokenizeState,
    private val action: TokenizeEvent,
    private val feature: TokenizeFeature
) : (Out.Builder<TokenizeEvent, TokenizeState>) -> Unit {

    override fun invoke(builder: Out.Builder<TokenizeEvent, TokenizeState>) {
        // The input is built eagerly here; the unchecked `as` casts require a TokenizeStateFailed
        // state and a TokenizeEventStart action, otherwise ClassCastException is thrown before
        // builder.g is reached.
        val actionInput = TokenizeActionInput(
            clientApplicationKey = (state as TokenizeStateFailed).clientApplicationKey,
            paymentData = (action as TokenizeEventStart).tokenizeInputModel.toPaymentData()
        )
        builder.g { feature.inputHandler(actionInput) }
    }
}
