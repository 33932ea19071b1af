/*
 * Tells Moxy how to fill CartReviewStepFragment.presenter. getPresenterFields reports one field.
 * Moxy obtains an instance through that field's providePresenter and writes it into the fragment
 * through bind.
 */
package com.pelratec.experts.forecast.features.prediction.create.cart.fragment

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.pelratec.experts.forecast.features.prediction.create.cart.CartStepPresenter

/**
 * Binds the single "presenter" field of the fragment for Moxy.
 */
class `CartReviewStepFragment$$PresentersBinder` : PresenterBinder<CartReviewStepFragment>() {

    inner class PresenterBinding : PresenterField<CartReviewStepFragment>("presenter", null, CartStepPresenter::class.java) {

        override fun bind(delegated: CartReviewStepFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if any other presenter type is handed in.
            delegated.presenter = presenter as CartStepPresenter
        }

        override fun providePresenter(delegated: CartReviewStepFragment): MvpPresenter<*> {
            // Creation goes through the fragment's @ProvidePresenter method, so the scoped
            // instance is used and its view is set.
            return delegated.providePresenter()
        }
    }

    override fun getPresenterFields(): List<PresenterField<CartReviewStepFragment>> {
        // Creates a new binding on each call; the list always has exactly one entry.
        return listOf(PresenterBinding())
    }
}
