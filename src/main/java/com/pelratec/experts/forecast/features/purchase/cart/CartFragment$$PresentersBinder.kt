/*
 * Lists the fragment's two presenter fields for the MVP library. For each field, the library calls
 * providePresenter to get a presenter and bind to store it in the fragment. The cart presenter is
 * listed first and the payment presenter second.
 */
package com.pelratec.experts.forecast.features.purchase.cart

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.pelratec.experts.forecast.features.purchase.payment.PaymentPresenter

/**
 * Tells the MVP library how to create the cart and payment presenters and assign them to the
 * fragment's presenter fields.
 */
class `CartFragment$$PresentersBinder` : PresenterBinder<CartFragment>() {

    /**
     * The capacity of 2 matches the two fields added. The fields are handled in the order they
     * appear in this list.
     */
    override fun getPresenterFields(): List<PresenterField<CartFragment>> =
        ArrayList<PresenterField<CartFragment>>(2).apply { add(presenterBinder()); add(paymentPresenterBinder()) }

    inner class presenterBinder :
        PresenterField<CartFragment>("presenter", null, CartPresenter::class.java) {

        override fun bind(fragment: CartFragment, presenter: MvpPresenter<*>) {
            // The cast relies on the class passed to PresenterField above. A presenter of any
            // other type would throw ClassCastException here.
            fragment.presenter = presenter as CartPresenter
        }

        /**
         * Creation is delegated to the fragment, so the fragment decides how the CartPresenter is
         * built.
         */
        override fun providePresenter(fragment: CartFragment): MvpPresenter<*> = fragment.providePresenter()
    }

    inner class paymentPresenterBinder :
        PresenterField<CartFragment>("paymentPresenter", null, PaymentPresenter::class.java) {

        override fun bind(fragment: CartFragment, presenter: MvpPresenter<*>) {
            fragment.paymentPresenter = presenter as PaymentPresenter
        }

        /**
         * The payment presenter also comes from the fragment, through providePaymentPresenter, and
         * not from this binder.
         */
        override fun providePresenter(fragment: CartFragment): MvpPresenter<*> = fragment.providePaymentPresenter()
    }
}
