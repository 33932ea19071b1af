/*
 * Presenter for the cart screen. It loads the current cart through the interaction extension, then
 * the user's rates for the cart's single item, and sends each result to the view on the main
 * thread after the work runs on the io scheduler. A failed cart load calls retrieveCart again
 * while retryCount is below 3. After that, the subscription saved in preferences is re-added once
 * and the cart is loaded again. All subscriptions go into getDisposables, and the view field must
 * be set before any request method is called.
 */
package com.pelratec.experts.forecast.features.purchase.cart

import android.annotation.SuppressLint
import com.arellomobile.mvp.InjectViewState
import com.pelratec.experts.forecast.commons.extensions.letIfAllNonNull2
import com.pelratec.experts.forecast.commons.helper.PreferencesHelper
import com.pelratec.experts.forecast.commons.log.FirebaseEventLogger
import com.pelratec.experts.forecast.commons.mvp.BasePresenter
import com.pelratec.experts.forecast.manager.CartManager
import com.pelratec.experts.forecast.manager.UserManager
import com.pelratec.experts.forecast.model.Cart
import com.pelratec.experts.forecast.model.PaymentStatus
import com.pelratec.experts.forecast.model.Subscription
import com.pelratec.experts.forecast.model.UserBonus

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject

@SuppressLint("CheckResult")
@InjectViewState
class CartPresenter : BasePresenter<CartView>() {
    @Inject
    lateinit var cartInteractionExtension: CartInteractionExtension
    @Inject
    lateinit var uManager: UserManager
    @Inject
    lateinit var manager: CartManager
    @Inject
    lateinit var preferencesHelper: PreferencesHelper
    @Inject
    lateinit var logger: FirebaseEventLogger

    lateinit var view: CartView

    private var cart: Cart = Cart(mutableListOf())
    /**
     * Shared by retrieveCart and getUserRates: each subscription adds one, and retrieveCart's
     * error handler retries only while the value is below 3.
     */
    private var retryCount = 0
    /**
     * Stops the preferences re-add from running more than once. It is set just before the re-add
     * and cleared by a successful load or a failed re-add.
     */
    private var itemReAdded = false
    private var userBonus: UserBonus? = null
    /**
     * Taken from the last loaded cart's single item (0 when null) and put back onto the cart that
     * the promo code check returns.
     */
    var length = 0
    private var sum = 0L

    private fun sendPromoCodeCheck(userHash: String, promocode: String) {
        getDisposables.add(
                manager.checkPromocode(userHash, promocode)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnTerminate { view.hideLoading() }
                        .doOnSubscribe { view.showLoading() }
                        .subscribe({
                            // The returned cart replaces the local one, but its item keeps the
                            // length and sum captured by the last retrieveCart, not values from
                            // this response.
                            cart = it
                            cart.singleItem.length = length
                            cart.singleItem.sum = sum
                            view.showCartContent(cart.singleItem)
                            view.updateSubTotalInfo(it.singleItem)
                        }, { view.showError() })
        )
    }

    private fun getUserRates(userId: Long) {
        getDisposables.add(uManager.getUserRates(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate { view.hideLoading() }
                .doOnSubscribe { view.showLoading();retryCount += 1 }
                .subscribe({
                    view.showUserRates(it)
                    view.showCartContent(cart.singleItem)
                    view.updateSubTotalInfo(cart.singleItem)
                }, {
                    view.showEmptyView()
                }))
    }

    fun checkPromoCode(promoCode: String) {
        // No request is sent when userHash is null.
        preferencesHelper.userHash?.let { sendPromoCodeCheck(it, promoCode) }
    }

    fun currentCart(): Cart = cart

    /**
     * Expects the first content entry to be a Subscription; an empty list or another type throws.
     */
    fun getFirstKapperId() = (cart.content[0] as Subscription).kapperId

    fun removeFirstItem() {
        // The removal is passed to the extension first, then made locally, and then the view gets
        // index 0 and the shortened list.
        cartInteractionExtension.removeFromCart(getFirstKapperId())
        cart.content.removeAt(0)
        view.removeItemFromCart(0, cart.content)
    }

    fun reportPaymentStatus(resultStatus: PaymentStatus) = logger.logPaymentStatus(resultStatus)

    /**
     * Stays 0 until retrieveUserBonusStatus has succeeded.
     */
    fun bonusDiscount() = userBonus?.discount ?: 0


    /**
     * On success the cart is loaded again; if loading keeps failing the item is not re-added
     * again until a load succeeds or this re-add fails.
     */
    fun reAddItemToCart(kapperId: Long, length: Int) {
        cartInteractionExtension.addToCartObservable(kapperId, length)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate { view.hideLoading() }
                .doOnSubscribe { view.showLoading() }
                .subscribe({ retrieveCart() }, { itemReAdded = false; view.showError() })
                .let { getDisposables.add(it) }
    }

    fun retrieveCart() {
        getDisposables.add(cartInteractionExtension.retrieveCurrentCart()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate { view.hideLoading() }
                .doOnSubscribe { view.showLoading();retryCount += 1 }
                .subscribe({
                    cart = it
                    itemReAdded = false
                    // A null cart or empty content shows the empty view and requests no rates.
                    if (isCartEmpty(it)) {
                        view.showEmptyView()
                    } else {
                        length = cart.singleItem.length ?: 0
                        sum = cart.singleItem.sum ?: 0
                        getUserRates(cart.singleItem.kapperId)
                    }
                }, {
                    // Trace with no rate requests in between: the loads subscribe with counts 1, 2
                    // and 3, and after the third failure 3 < 3 is false, so the re-add branch
                    // runs.
                    if (retryCount < 3) {
                        retrieveCart()
                    } else if (!itemReAdded) {
                        // Out of retries: re-add the item stored in preferences, once until a load succeeds
                        val subscription = preferencesHelper.cart
                        letIfAllNonNull2(subscription?.kapperId, subscription?.length) { kapperId, days ->
                            itemReAdded = true
                            reAddItemToCart(kapperId, days)
                        }
                    }
                }))
    }


    fun retrieveUserBonusStatus() {
        getDisposables.add(
                manager.getUserBonusStatus(preferencesHelper.userHash)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnTerminate { view.hideLoading() }
                        .doOnSubscribe { view.showLoading() }
                        .subscribe({ bonus ->
                            userBonus = bonus
                            // Stored so that bonusDiscount returns this bonus's discount.
                            view.showUserBonusCard(bonus)
                        }, { view.showError() })
        )

    }

    private fun isCartEmpty(cart: Cart?) = cart?.content.isNullOrEmpty()
}
