/*
 * Tells Moxy how to fill PredictionPaidFragment.presenter. Its one binding takes the presenter
 * from the fragment's createPresenter. bind then places it in the fragment.
 */
package com.pelratec.experts.forecast.features.prediction.feed.mixed.paid

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

/**
 * Binds the single "presenter" field of the fragment for Moxy.
 */
class `PredictionPaidFragment$$PresentersBinder` : PresenterBinder<PredictionPaidFragment>() {

    inner class PresenterBinding : PresenterField<PredictionPaidFragment>("presenter", null, PredictionPaidPresenter::class.java) {

        override fun bind(delegated: PredictionPaidFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if the presenter is not a
            // PredictionPaidPresenter.
            delegated.presenter = presenter as PredictionPaidPresenter
        }

        override fun providePresenter(delegated: PredictionPaidFragment): MvpPresenter<*> {
            // Creation goes through the fragment's @ProvidePresenter method, so the scoped
            // instance is used and its view is set.
            return delegated.createPresenter()
        }
    }

    override fun getPresenterFields(): List<PresenterField<PredictionPaidFragment>> {
        // Creates a fresh single-entry list on each call.
        return listOf(PresenterBinding())
    }
}
