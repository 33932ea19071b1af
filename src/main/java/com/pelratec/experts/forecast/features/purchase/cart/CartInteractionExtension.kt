/*
 * Performs add, delete and retrieve actions on the server-side cart through CartManager and
 * mirrors the result into the cart stored in PreferencesHelper. Every request needs the saved user
 * hash: without it the fire-and-forget methods send nothing and the Observable methods complete
 * without emitting. addToCart and removeFromCart store a provisional Subscription locally first
 * and replace it with the server's single item when the answer arrives. The Observable variants
 * store only the answer and pass the Cart on. clearCart builds on removeFromCart, then wipes the
 * local copy and resets AppKeys.counter.
 */
package com.pelratec.experts.forecast.features.purchase.cart

import com.pelratec.experts.forecast.commons.helper.PreferencesHelper
import com.pelratec.experts.forecast.commons.utils.AppKeys
import com.pelratec.experts.forecast.manager.CartManager
import com.pelratec.experts.forecast.manager.CartManager.ActionWithCart
import com.pelratec.experts.forecast.model.Cart
import com.pelratec.experts.forecast.model.Subscription
import com.orhanobut.logger.Logger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Singleton

@Singleton
class CartInteractionExtension(

    private val manager: CartManager,

    private val preferencesHelper: PreferencesHelper
) {

    /**
     * Provisional local entry with sum 0, kept until the server returns a non-null single item.
     */
    private fun createSubscription(idSeller: Long, length: Int): Subscription {
        return Subscription(
            kapperId = idSeller,
            length = length,
            sum = 0L
        )
    }

    private fun makeActionWCartAsync(
        sellerId: Long,
        length: Int,
        action: ActionWithCart
    ): Observable<Cart> {
        // The request runs anew for each subscriber, at subscribe time.
        return Observable.create { emitter ->
            performCartActionAsync(sellerId, length, action, emitter)
        }
    }

    private fun performCartActionAsync(
        sellerId: Long,
        subscriptionPeriod: Int,
        action: ActionWithCart,
        emitter: ObservableEmitter<Cart>
    ) {
        val hash = preferencesHelper.userHash
        if (hash != null) {
            manager.makeActionWithCart(
                hash,
                sellerId,
                subscriptionPeriod,
                action
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ body ->
                    preferencesHelper.setCartSubscription(body.singleItem)
                    // singleItem is stored even when null, unlike in makeActionWithCart, which
                    // keeps the provisional entry in that case.
                    emitter.onNext(body)
                    emitter.onComplete()
                }, { error ->
                    error.printStackTrace()
                    Logger.e("[makeActionWithCart] fatal error response: %s", Unit)
                    emitter.onError(error)
                })
        } else {
            // With no hash the stream ends empty, so the subscriber gets neither a cart nor an
            // error.
            emitter.onComplete()
        }
    }


    private fun makeActionWithCart(
        idSeller: Long,
        length: Int,
        actionWithCart: ActionWithCart
    ) {
        val hash = preferencesHelper.userHash
        val subscription = createSubscription(idSeller, length)
        preferencesHelper.setCartSubscription(subscription)
        if (hash != null) {
            manager.makeActionWithCart(
                hash,
                idSeller,
                length,
                actionWithCart
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ cart ->
                    if (cart.singleItem != null) {
                        preferencesHelper.setCartSubscription(cart.singleItem)
                    }
                }, { error ->
                    error.printStackTrace()
                    Logger.e("[makeActionWithCart] fatal error response: %s", Unit)
                })
        }
    }


    fun addToCart(idSeller: Long, length: Int) {
        makeActionWithCart(idSeller, length, ActionWithCart.ADD)
    }

    fun addToCartObservable(sellerId: Long, length: Int): Observable<Cart> {
        return makeActionWCartAsync(sellerId, length, ActionWithCart.ADD)
    }

    fun removeFromCart(idSeller: Long) {
        // Until the server answers, the local cart holds a placeholder for this seller with length
        // 0.
        makeActionWithCart(idSeller, 0, ActionWithCart.DELETE)
    }

    fun clearCart() {
        val clearSubscription = preferencesHelper.cart
        clearSubscription?.let {
            removeFromCart(it.kapperId)
        }

        // Pauses the calling thread for 500 ms. The delete request is not awaited, and the local
        // cart is cleared afterwards whatever its outcome.
        Thread.sleep(500)
        preferencesHelper.clearCart()
        AppKeys.counter = 0
    }

    fun retrieveCurrentCart(): Observable<Cart> {
        // RETRIEVE sends seller 0 and length 0. Unlike retrieveCartObservable, it sets no
        // schedulers here and stores nothing locally.
        return preferencesHelper.userHash?.let {
            manager.makeActionWithCart(
                it,
                0,
                0,
                ActionWithCart.RETRIEVE
            )
        } ?: Observable.empty()
    }

    fun retrieveCartObservable(): Observable<Cart> {
        return makeActionWCartAsync(0, 0, ActionWithCart.RETRIEVE)
    }

}
