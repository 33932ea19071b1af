/*
 * Holds two non-null Int fields, ht and at, which are compared by value.
 */
package com.pelratec.experts.forecast.data.api.model

data class AScore(
    val ht: Int,
    val at: Int
)
