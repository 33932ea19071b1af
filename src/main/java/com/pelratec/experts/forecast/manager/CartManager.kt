package com.pelratec.experts.forecast.manager

import com.pelratec.experts.forecast.commons.extensions.getAndroidId
import com.pelratec.experts.forecast.commons.utils.ApplicationUtils
import com.pelratec.experts.forecast.data.api.PredictionApi
import com.pelratec.experts.forecast.data.api.model.CartContentResponse
import com.pelratec.experts.forecast.data.api.model.UserBonusResponse
import com.pelratec.experts.forecast.model.Cart
import com.pelratec.experts.forecast.model.Subscription
import com.pelratec.experts.forecast.model.UserBonus
import com.pelratec.experts.forecast.model.UserBonusCardStatus
import io.reactivex.rxjava3.core.Observable
import javax.inject.Singleton
import kotlin.math.ceil

@Singleton
internal class CartManager(
    private val api: PredictionApi
) : AbstractManager() {

    fun checkPromocode(userHash: String, promocode: String?): Observable<Cart> {
        return request2(
            apiCall = {
                api.checkPromocode(
                    androidId = getAndroidId(),
                    user_hash = userHash,
                    promocode_name = promocode
                )
            },
            callback = ::parseCartContentResponse
        )
    }

    fun getUserBonusStatus(userHash: String?): Observable<UserBonus> {
        return request2<UserBonusResponse, UserBonus>(
            apiCall = {
                api.getUserBonus(
                    androidId = getAndroidId(),
                    userHash = userHash
                )
            },
            callback = ::parseUserBonusResponse
        )
    }

    fun makeActionWithCart(
        userHash: String,
        sellerId: Long,
        subscriptionLength: Int,
        actionWithCart: ActionWithCart
    ): Observable<Cart> {
        // The call is created right away; the request only hands it over
        val func = when (actionWithCart) {
            ActionWithCart.ADD -> api.updateCart(
                androidId = getAndroidId(),
                user_hash = userHash,
                seller_id = sellerId,
                subscription = subscriptionLength
            )
            // Removal goes through the same update call with a subscription length of 0, so 0 is
            // never a valid length for ADD.
            ActionWithCart.DELETE -> api.updateCart(
                androidId = getAndroidId(),
                user_hash = userHash,
                seller_id = sellerId,
                subscription = 0
            )
            ActionWithCart.RETRIEVE -> api.retrieveCart(
                androidId = getAndroidId(),
                user_hash = userHash
            )
        }
        // The lambda returns the call built above, so that call is created when this method runs,
        // not when the request runs it.
        return request2(
            apiCall = { func },
            callback = ::parseCartContentResponse
        )
    }

    enum class ActionWithCart {
        ADD, DELETE, RETRIEVE
    }

    /**
     * Fallback with no card, no discount and next order number 1000.
     */
    private fun defaultUserBonus(): UserBonus {
        return UserBonus(
            userBonusCardStatus = UserBonusCardStatus.NONE,
            nextPurchaseDiscount = 0,
            nextPurchaseTime = 0L,
            nextPurchaseOrderNumber = 1000
        )
    }

    /**
     * A null or empty data map gives a Cart with an empty list, never null.
     */
    private fun parseCartContentResponse(data: CartContentResponse): Cart {
        val expertList = mutableListOf<Subscription>()

        data.data?.values?.forEach {
            val newExpert = Subscription(
                seller_id = it.seller_id,
                seller_name = it.seller_name,
                seller_avatar = it.seller_avatar,
                seller_win = it.seller_win,
                seller_lose = it.seller_lose,
                seller_draw = it.seller_draw,
                seller_income = ceil(it.seller_income).toFloat().toInt(),
                length = it.length,
                price_total = it.sum + it.discont,
                price_discount = it.discont,
                seller_total = ApplicationUtils.calculateRating(
                    win = it.seller_win,
                    lose = it.seller_lose,
                    draw = it.seller_draw
                )
            )
            expertList.add(newExpert)
        }

        return Cart(expatList = expertList)
    }

    private fun parseUserBonusResponse(data: UserBonusResponse): UserBonus {
        // A missing data block falls back to the default bonus, so callers never get null here.
        return data.data?.let {
            UserBonus(
                userBonusCardStatus = UserBonusCardStatus.fromStatusId(it.card_status),
                nextPurchaseTime = 0,
                nextPurchaseDiscount = it.discount,
                nextPurchaseOrderNumber = it.next_purchase_num
            )
        } ?: defaultUserBonus()
    }
}
