/*
 * Registers feature.renderer with builder.d, then passes builder.g a lambda that builds a
 * TokenizeRequestInput from the loading state's client application key and the start event's
 * payment data and hands it to feature.inputHandler.
 */
package ru.evtatia.sdk.kassa.payments.tokenize

import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.d
import ru.evtatia.sdk.march.g

internal class TokenizeStateBlock(
    private val feature: TokenizeFeature,
    private val state: TokenizeState,
    private val action: TokenizeEvent
) : (Out.Builder<TokenizeEvent, TokenizeState>) -> Unit {

    override fun invoke(builder: Out.Builder<TokenizeEvent, TokenizeState>) {
        builder.d(feature.renderer)
        builder.g {
            feature.inputHandler(
                TokenizeRequestInput(
                    clientApplicationKey = (state as TokenizeStateLoading).clientApplicationKey,
                    paymentData = (action as TokenizeEventStart).tokenizeInputModel.toPaymentData()
                )
            )
        }
    }
}
