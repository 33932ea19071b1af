/*
 * Tells Moxy how to fill PredictionOfUserFragment.presenter. The one binding gets the presenter
 * from the fragment's createPresenter. bind then assigns it to the fragment's field.
 */
package com.pelratec.experts.forecast.features.prediction.feed.user

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

/**
 * Binds the single "presenter" field of the fragment for Moxy.
 */
class `PredictionOfUserFragment$$PresentersBinder` : PresenterBinder<PredictionOfUserFragment>() {

    inner class PresenterBinding : PresenterField<PredictionOfUserFragment>("presenter", null, PredictionOfUserPresenter::class.java) {

        override fun bind(delegated: PredictionOfUserFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if the presenter is not a
            // PredictionOfUserPresenter.
            delegated.presenter = presenter as PredictionOfUserPresenter
        }

        override fun providePresenter(delegated: PredictionOfUserFragment): MvpPresenter<*> {
            // Creation goes through the fragment's @ProvidePresenter method, so the scoped
            // instance is used and its view is set.
            return delegated.createPresenter()
        }
    }

    override fun getPresenterFields(): List<PresenterField<PredictionOfUserFragment>> {
        // Creates a fresh list with exactly one binding on each call.
        return listOf(PresenterBinding())
    }
}
