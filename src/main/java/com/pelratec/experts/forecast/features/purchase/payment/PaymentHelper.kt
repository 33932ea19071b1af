/*
 * Wraps a payment-creation request in a cold Observable that emits one PaymentData and completes,
 * or passes on the request's error. The request runs on the IO scheduler, and its result is
 * delivered on the main thread. It needs the stored user hash. When there is none, the manager is
 * never called and the fallback branch runs instead.
 */
package com.pelratec.experts.forecast.features.purchase.payment

import com.pelratec.experts.forecast.commons.helper.PreferencesHelper
import com.pelratec.experts.forecast.manager.PaymentManager
import com.pelratec.experts.forecast.model.PaymentData
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Singleton

@Singleton
class PaymentHelper(private val paymentManager: PaymentManager,
                    private val preferencesHelper: PreferencesHelper) {

    /**
     * Observable.create runs its lambda once per subscriber, so each subscription sends its own
     * createPayment request.
     */
    fun createPaymentTokenObservable(paymentToken: String, promocode : String?): Observable<PaymentData> {
        return Observable.create { observableSubscriber ->
            sendPaymentTokenToServer(paymentToken, promocode, observableSubscriber)
        }
    }

    private fun sendPaymentTokenToServer(paymentToken: String, promocode : String?, observableSubscriber: ObservableEmitter<PaymentData>) {
        // createPayment is keyed by the user hash, so without one no request is made at all.
        preferencesHelper.userHash?.let {
            paymentManager.createPayment(paymentToken, it, promocode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe ({ result ->
                        observableSubscriber.onNext(result)
                        // Completing right after the first result means subscribers receive at
                        // most one item.
                        observableSubscriber.onComplete()
                    }, { error ->
                        observableSubscriber.onError(error)
                    })
        } ?: run {
            observableSubscriber.onNext(null)
            observableSubscriber.onComplete()
        }
    }

    companion object {
        val SECOND_CONSTANT = 111
        val FIRST_CONSTANT = 33
    }
}
