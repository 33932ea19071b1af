/*
 * Registers a lambda with builder.d handing builder.c() to feature.eventHandler, then one with
 * builder.g that gives feature.inputHandler the fixed TokenizeStateInput.
 */
package ru.evtatia.sdk.kassa.payments.tokenize

import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.d
import ru.evtatia.sdk.march.g

internal class SubmitTokenizeBlock(
    private val feature: TokenizeFeature
) : (Out.Builder<TokenizeEventStart, TokenizeState>) -> Unit {

    override fun invoke(builder: Out.Builder<TokenizeEventStart, TokenizeState>) {
        builder.d { feature.eventHandler(builder.c()) }
        // Unlike ConfirmTokenizeBlock, the input here is a constant, not built from the event.
        builder.g { feature.inputHandler(TokenizeStateInput) }
    }
}
