/*
 * Immutable bonus card record; discount and both next-purchase values may be null.
 */
package com.pelratec.experts.forecast.data.api.model

data class AUserBonus (
        val card_status: Int,
        val discount: Int?,
        val next_purchase_num: Long?,
        val next_purchase_sum: Long?,
        val title: String
)
