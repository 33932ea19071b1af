/*
 * Commands the payment presenter sends to its screen: 3DS confirmation, result navigation,
 * cancellation and error handling, and a blocking progress dialog.
 */
package com.pelratec.experts.forecast.features.purchase.payment

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.pelratec.experts.forecast.commons.mvp.BaseView
import com.pelratec.experts.forecast.model.PaymentStatus

/**
 * Under Moxy's AddToEndSingleStrategy, only the latest call of each command is kept and replayed
 * to a reattached view.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface PaymentView : BaseView {
    fun start3DSVerification(confirmationUrl: String)

    fun gotoPaymentResultScreen(status:PaymentStatus, message:String? = null)

    /**
     * The presenter passes the payment's cancel reason here.
     */
    fun processPaymentCancellation(messageId:Int?)

    fun processPaymentTokenError()

    fun showBlockingDialog()

    fun dismissBlockingDialog()

    fun hideBlockingDialog()

    fun increaseDialogProgress()
}
