/*
 * For a TokenizeEventDone builder, registers a single lambda with builder.d that hands builder.c()
 * to feature.eventHandler; no repository call is made.
 */
package ru.evtatia.sdk.kassa.payments.tokenize

import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.d

internal class RetryTokenizeBlock(
    private val feature: TokenizeFeature
) : (Out.Builder<TokenizeEventDone, TokenizeState>) -> Unit {

    override fun invoke(builder: Out.Builder<TokenizeEventDone, TokenizeState>) {
        builder.d { feature.eventHandler(builder.c()) }
    }
}
