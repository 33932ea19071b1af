/*
 * Registers a SaveTokenBlock with builder.d, then a lambda that tokenizes the tokenizeInputModel
 * from builder.c() through feature.repository.
 */
package ru.evtatia.sdk.kassa.payments.tokenize

import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.d

internal class InitTokenizeBlock(
    private val feature: TokenizeFeature
) : (Out.Builder<TokenizeEventStart, TokenizeState>) -> Unit {

    override fun invoke(builder: Out.Builder<TokenizeEventStart, TokenizeState>) {
        // SaveTokenBlock receives the same builder it is being registered with, alongside the
        // feature.
        builder.d(SaveTokenBlock(feature, builder))
        builder.d { feature.repository.tokenize(builder.c().tokenizeInputModel) }
    }
}
