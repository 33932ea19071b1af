/*
 * Turns cart and user-bonus requests to PredictionApi into Observables through the inherited
 * execute helper, pairing a lambda that makes the call with a parser that maps the raw response to
 * domain models. Each request sends getAndroidId() as UDI along with the user's hash. Promocode
 * checks and all three cart actions share one parser, which builds a Cart of Subscription entries.
 * Bonus responses without data fall back to a fixed default bonus. The class keeps no state beyond
 * the api reference.
 */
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
class CartManager(
    private val api: PredictionApi
) : AbstractManager() {

    fun checkPromocode(userHash: String, promocode: String): Observable<Cart> {
        return execute(
            apiCall = {
                api.checkPromocode(
                    UDI = getAndroidId(),
                    userHash = userHash,
                    promocode = promocode
                )
            },
            responseProcessor = ::parseCartContentResponse
        )
    }

    fun getUserBonusStatus(userHash: String?): Observable<UserBonus> {
        // The explicit type arguments fix UserBonus as the emitted type and UserBonusResponse as
        // the raw response handed to parseUserBonusResponse.
        return execute<UserBonus, UserBonusResponse>(
            apiCall = {
                api.getUserBonus(
                    UDI = getAndroidId(),
                    hash = userHash
                )
            },
            responseProcessor = ::parseUserBonusResponse
        )
    }

    /**
     * All three actions emit the updated or current Cart through the same parser, so callers read
     * cart contents the same way whatever the action.
     */
    fun makeActionWithCart(
        userHash: String,
        sellerId: Long,
        subscriptionLength: Int,
        actionWithCart: ActionWithCart
    ): Observable<Cart> {
        // The call is created each time the request runs
        val func = { when (actionWithCart) {
            ActionWithCart.ADD -> api.updateCart(
                UDI = getAndroidId(),
                hash = userHash,
                sellerId = sellerId,
                length = subscriptionLength
            )
            // Deletion reuses the updateCart endpoint and sends a length of 0 instead of
            // subscriptionLength.
            ActionWithCart.DELETE -> api.updateCart(
                UDI = getAndroidId(),
                hash = userHash,
                sellerId = sellerId,
                length = 0
            )
            ActionWithCart.RETRIEVE -> api.retrieveCart(
                UDI = getAndroidId(),
                hash = userHash
            )
        } }
        // The lambda builds a new call on each run, so every subscription gets its own call.
        return execute(
            apiCall = func,
            responseProcessor = ::parseCartContentResponse
        )
    }

    enum class ActionWithCart {
        ADD, DELETE, RETRIEVE
    }

    /**
     * Used when the bonus response has no data: no card, zero discount and purchase sum, and a
     * nextPurchaseNum of 1000.
     */
    private fun defaultUserBonus(): UserBonus {
        return UserBonus(
            cardStatus = UserBonusCardStatus.NONE,
            discount = 0,
            nextPurchaseSum = 0L,
            nextPurchaseNum = 1000
        )
    }

    /**
     * A null data.data gives a Cart with an empty content list, not an error; entries follow the
     * iteration order of the response map's values.
     */
    private fun parseCartContentResponse(data: CartContentResponse): Cart {
        val expertList = mutableListOf<Subscription>()

        data.data?.values?.forEach {
            // Each subscription stores the response sum plus the discount, so sum 900 with discont
            // 100 is kept as 1000. Income is rounded up, so 12.3 becomes 13.
            val newExpert = Subscription(
                kapperId = it.seller_id,
                kapperName = it.seller_name,
                kapperAvatar = it.seller_avatar,
                kapperWin = it.seller_win,
                kapperLose = it.seller_lose,
                kapperDraw = it.seller_draw,
                kapperIncome = ceil(it.seller_income).toFloat().toInt(),
                length = it.length,
                sum = it.sum + it.discont,
                discount = it.discont,
                kapperPassPs = ApplicationUtils.getWinsPercent(
                    win = it.seller_win,
                    lose = it.seller_lose,
                    draw = it.seller_draw
                )
            )
            expertList.add(newExpert)
        }

        return Cart(content = expertList)
    }

    /**
     * nextPurchaseSum is always 0 here, whatever the response holds, and the card status is mapped
     * from its id by UserBonusCardStatus.fromStatusId.
     */
    private fun parseUserBonusResponse(data: UserBonusResponse): UserBonus {
        return data.data?.let {
            UserBonus(
                cardStatus = UserBonusCardStatus.fromStatusId(it.card_status),
                nextPurchaseSum = 0,
                discount = it.discount,
                nextPurchaseNum = it.next_purchase_num
            )
        } ?: defaultUserBonus()
    }
}
