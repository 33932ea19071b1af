/*
 * Declares what the cart screen can be told to show: cart content, rates, subtotal, bonus card,
 * promo-code result, item removal and the empty state.
 */
package com.pelratec.experts.forecast.features.purchase.cart

import com.pelratec.experts.forecast.commons.mvp.BaseView
import com.pelratec.experts.forecast.model.PurchasesItem
import com.pelratec.experts.forecast.model.Subscription
import com.pelratec.experts.forecast.model.UserBonus

interface CartView: BaseView {

    fun showCartContent(cart: Subscription)
    fun showUserRates(items: List<PurchasesItem>?)
    fun updateSubTotalInfo(item: Subscription)
    fun showUserBonusCard(bonus: UserBonus?)
    /**
     * Position and list arrive in one call, so a replayed call restores both together.
     */
    fun removeItemFromCart(position: Int, items: MutableList<Subscription>?)
    fun showEmptyView()
    fun hideEmptyView()
    fun updateViewWithPromoCodeInfo(item: Subscription)
}
