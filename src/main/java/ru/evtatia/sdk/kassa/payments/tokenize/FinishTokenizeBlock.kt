/*
 * Registers two lambdas with builder.d, in order: one hands builder.c() to feature.eventHandler,
 * the next tokenizes its tokenizeInputModel through feature.repository.
 */
package ru.evtatia.sdk.kassa.payments.tokenize

import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.d

internal class FinishTokenizeBlock(
    private val feature: TokenizeFeature
) : (Out.Builder<TokenizeEventStart, TokenizeState>) -> Unit {

    override fun invoke(builder: Out.Builder<TokenizeEventStart, TokenizeState>) {
        builder.d { feature.eventHandler(builder.c()) }
        // builder.c() is called again inside this lambda rather than captured from the previous
        // step.
        builder.d { feature.repository.tokenize(builder.c().tokenizeInputModel) }
    }
}
