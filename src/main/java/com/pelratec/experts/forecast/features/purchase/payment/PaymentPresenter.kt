/*
 * Drives the card payment flow for the payment screen. sendPaymentToken creates the payment
 * through PaymentHelper and stores the returned order CRC. It then either hands a non-empty
 * payment URL to the view for 3DS verification or, for an empty URL, starts status polling.
 * checkPaymentStatus re-polls every 500 ms until the status is succeeded or cancelled or checks
 * run out. It then clears the cart on success and opens the result screen. A blocking dialog
 * covers the flow, and every subscription is added to getDisposables.
 */
package com.pelratec.experts.forecast.features.purchase.payment

import com.arellomobile.mvp.InjectViewState
import com.pelratec.experts.forecast.commons.helper.PreferencesHelper
import com.pelratec.experts.forecast.commons.mvp.BasePresenter
import com.pelratec.experts.forecast.features.purchase.cart.CartInteractionExtension
import com.pelratec.experts.forecast.manager.PaymentManager
import com.pelratec.experts.forecast.model.PaymentData
import com.pelratec.experts.forecast.model.PaymentStatus
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@InjectViewState
class PaymentPresenter : BasePresenter<PaymentView>() {

    @Inject
    lateinit var prefHelper: PreferencesHelper

    @Inject
    lateinit var paymentManager: PaymentManager

    @Inject
    lateinit var paymentHelper: PaymentHelper

    @Inject
    lateinit var cartInteractionExtension: CartInteractionExtension

    /**
     * Both public methods call into this, so it must be assigned before either runs.
     */
    lateinit var view: PaymentView

    /**
     * Counts status requests started by this presenter. Nothing here resets it, so the 30-check
     * limit is shared by every checkPaymentStatus call on one instance.
     */
    private var statusCheckCount = 0
    private val maxStatusChecks = 30

    /**
     * Holds the CRC from the latest sendPaymentToken result, or null when that result was null.
     */
    var orderCRC: String? = null
        private set

    private fun hasChecksRemaining():Boolean {
        return statusCheckCount < maxStatusChecks
    }

    private fun isNotCancelled(result: PaymentData):Boolean {
        return result.status != PaymentStatus.CANCELLED
    }

    private fun isNotSucceeded(result: PaymentData):Boolean {
        return result.status != PaymentStatus.SUCCEEDED
    }

    /**
     * Does nothing when either the order CRC or the stored user hash is null. The inner it is the
     * user hash.
     */
    fun checkPaymentStatus(orderCRC:String?) {
        orderCRC?.let {
            prefHelper.userHash?.let {
                val disposable = paymentManager
                    .checkPaymentStatus(it, orderCRC)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally{
                        // The dialog is closed here only once the count has reached 30. A poll
                        // that finishes earlier leaves it open for the next one.
                        if(!hasChecksRemaining()) {
                            view.dismissBlockingDialog()
                        }
                    }
                    .doOnSubscribe {
                        // Only the very first request shows the dialog, and later polls reuse it.
                        if(statusCheckCount==0) {
                            view.showBlockingDialog()
                        }
                        // The count is raised before the response arrives, so the check in
                        // subscribe already includes the current request. For example, on the 30th
                        // request the count is 30, the else branch runs, and the result screen
                        // opens with whatever status came back.
                        statusCheckCount++
                    }
                    .subscribe ({ result ->
                        // Poll again while the payment is still pending and checks remain
                        if(hasChecksRemaining() && isNotSucceeded(result) && isNotCancelled(result)) {
                            // Waits 500 ms before each new poll without blocking the main
                            // thread.
                            // Each recursive call adds one to statusCheckCount on subscribe, so at
                            // most 30 requests are sent, about 15 seconds of waiting in total.
                            val delayDisposable = Completable
                                .timer(500, TimeUnit.MILLISECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe { checkPaymentStatus(orderCRC) }
                            // Tracking the timer lets disposal of the presenter cancel a pending
                            // re-poll.
                            getDisposables.add(delayDisposable)
                        } else {
                            // The cart is cleared only on success. The result screen opens for any
                            // final status, including one still pending after the last check.
                            if(result.status== PaymentStatus.SUCCEEDED) {
                                cartInteractionExtension.clearCart()
                            }

                            view.gotoPaymentResultScreen(result.status)
                        }
                    }, {
                        // Any request error ends polling at once, with no retry.
                        view.processPaymentTokenError()
                    })
                getDisposables.add(disposable)
            }
        }
    }

    fun sendPaymentToken(token: String, promoCode: String) {
        val disposable = paymentHelper
                .createPaymentTokenObservable(token, promoCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally {
                    // This closes the dialog when the helper's one-shot stream ends. Polling shows
                    // its own dialog only if no check has run yet.
                    view.dismissBlockingDialog()
                }
                .doOnSubscribe {
                    view.showBlockingDialog()
                }
                .subscribe ({ result ->
                        orderCRC = result?.orderCRC
                        result?.let {
                            it.paymentUrl?.let {
                                // A non-empty URL needs 3DS confirmation, and an empty one goes
                                // straight to polling. A null URL takes neither path.
                                if(it.isNotEmpty()) {
                                    view.dismissBlockingDialog()
                                    view.start3DSVerification(it)
                                } else {
                                    view.increaseDialogProgress()
                                    checkPaymentStatus(orderCRC)
                                }
                            }
                        }
                        // These status checks run independently of the URL branch, so they may
                        // fire alongside a poll started above.
                        if(result?.status==PaymentStatus.ERROR) {
                            view.processPaymentTokenError()
                        }
                        if(result?.status==PaymentStatus.CANCELLED) {
                            view.processPaymentCancellation(result.cancel_reason)
                        }
                }, {
                    view.processPaymentTokenError()
                })
        getDisposables.add(disposable)
    }
}
