/*
 * Holds one non-null Boolean status flag as an immutable value compared by its contents.
 */
package com.pelratec.experts.forecast.data.api.model

data class APaymentStatus(
    val status: Boolean
)
