/*
 * Creates payments and polls their status through the prediction API, sending the Android id on
 * each call and mapping responses into PaymentData. createPayment returns the pay URL, price,
 * order CRC and status. The order CRC, together with the user hash, is what checkPaymentStatus
 * takes to poll. The status check reports only succeeded or pending.
 */
package com.pelratec.experts.forecast.manager

import com.pelratec.experts.forecast.commons.extensions.getAndroidId
import com.pelratec.experts.forecast.data.api.PredictionApi
import com.pelratec.experts.forecast.data.api.model.PaymentResponse
import com.pelratec.experts.forecast.data.api.model.PaymentStatusResponse
import com.pelratec.experts.forecast.model.CancellationStatus
import com.pelratec.experts.forecast.model.PaymentData
import com.pelratec.experts.forecast.model.PaymentStatus

import io.reactivex.rxjava3.core.Observable

import javax.inject.Singleton

@Singleton
class PaymentManager(private val api: PredictionApi) : AbstractManager() {


        private fun parseCreatePaymentResponse(response: PaymentResponse): PaymentData? {

            val status = PaymentStatus.statusFromStr(response.data?.status)
            // A cancellation string id is looked up only when the status is CANCELLED and the
            // message is non-null; otherwise cancel_reason stays null.
            val reasonStrId = if (status == PaymentStatus.CANCELLED) {
                response.message?.let { CancellationStatus.getStrIdByCode(it) }
            } else null

            return PaymentData(
                paymentUrl = response.data?.pay_url,
                price = response.data?.price?.value,
                orderCRC = response.data?.order_CRC,
                status = status,
                cancel_reason = reasonStrId,
            )
        }

    private fun parsePaymentStatusResponse(response: PaymentStatusResponse): PaymentData? {
        // Only a status of exactly true gives SUCCEEDED. False, null data or a missing status all
        // give PENDING.
        val status = if(response.data?.status == true) {
            PaymentStatus.SUCCEEDED
        }
        else {
            PaymentStatus.PENDING
        }
        // Only the status is set here, and the other fields keep the constructor's defaults.
        return PaymentData(status = status)
    }

    fun checkPaymentStatus(userHash : String, orderCRC: String): Observable<PaymentData> {
        return execute(
            { api.checkPaymentStatus(getAndroidId(), userHash, orderCRC) },
            ::parsePaymentStatusResponse
        )
    }

    /**
     * A null promoCode is passed to the API unchanged.
     */
    fun createPayment(token: String, userHash: String, promoCode: String?): Observable<PaymentData?> {
        return execute(
            { api.createPayment(getAndroidId(), token, userHash, promoCode) },
            ::parseCreatePaymentResponse
        )
    }

}
