/*
 * Callback a list uses to report the subscription the user picked.
 */
package com.pelratec.experts.forecast.features.user.rates

import com.pelratec.experts.forecast.model.PurchasesItem

interface OnSubscriptionItemClick {
    fun onSubscriptionSelected(subscription: PurchasesItem)
}
