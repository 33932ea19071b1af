/*
 * Binds the presenter of PredictionDetailsFragment for the Moxy MVP library. The binder returns
 * one field descriptor named presenter. Its providePresenter builds the presenter through the
 * fragment's createPresenter, and its bind writes the result into the fragment's lateinit
 * presenter field.
 */
package com.pelratec.experts.forecast.features.prediction.details

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

class `PredictionDetailsFragment$$PresentersBinder` : PresenterBinder<PredictionDetailsFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<PredictionDetailsFragment>> {
        val presenterFields = mutableListOf<PresenterField<PredictionDetailsFragment>>()
        presenterFields.add(presenterBinder())
        return presenterFields
    }

    inner class presenterBinder : PresenterField<PredictionDetailsFragment>("presenter", null, PredictionDetailsPresenter::class.java) {
        override fun bind(delegated: PredictionDetailsFragment?, presenter: MvpPresenter<*>?) {
            // Both methods assert that the fragment is not null, and bind casts the given
            // presenter to PredictionDetailsPresenter.
            val resultPresenter = presenter as PredictionDetailsPresenter
            delegated!!.presenter = resultPresenter
        }

        /**
         * Delegates to the fragment, so the presenter comes from the fragment's scope with its
         * view already set.
         */
        override fun providePresenter(delegated: PredictionDetailsFragment?): MvpPresenter<*> {
            return delegated!!.createPresenter()
        }
    }
}
