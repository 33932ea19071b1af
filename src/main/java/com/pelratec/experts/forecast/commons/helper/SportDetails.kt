/*
 * Pairs a sport's name with an Int logo; only code in the same module can construct it.
 */
package com.pelratec.experts.forecast.commons.helper

data class SportDetails internal constructor(
        val name: String,
        val logo: Int
)
