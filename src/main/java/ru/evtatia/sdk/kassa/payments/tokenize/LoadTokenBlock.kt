/*
 * Registers feature.renderer with builder.d, then a lambda tokenizing the tokenizeInputModel from
 * builder.c() through feature.repository.
 */
package ru.evtatia.sdk.kassa.payments.tokenize

import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.d

internal class LoadTokenBlock(
    private val feature: TokenizeFeature
) : (Out.Builder<TokenizeEventStart, TokenizeState>) -> Unit {

    override fun invoke(builder: Out.Builder<TokenizeEventStart, TokenizeState>) {
        // The renderer itself is passed, not wrapped in a lambda as the repository step is.
        builder.d(feature.renderer)
        builder.d { feature.repository.tokenize(builder.c().tokenizeInputModel) }
    }
}
