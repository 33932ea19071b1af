/*
 * Tells Moxy how to fill ChampsInLineStepFragment.presenter. The one field listed by
 * getPresenterFields gets its instance from the fragment's createPresenter. bind then stores that
 * instance in the fragment.
 */
package com.pelratec.experts.forecast.features.prediction.create.championships.fragment

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.pelratec.experts.forecast.features.prediction.create.championships.ChampsInLinePresenter

/**
 * Binds the single "presenter" field of the fragment for Moxy.
 */
class `ChampsInLineStepFragment$$PresentersBinder` : PresenterBinder<ChampsInLineStepFragment>() {

    inner class PresenterBinding : PresenterField<ChampsInLineStepFragment>("presenter", null, ChampsInLinePresenter::class.java) {

        override fun bind(delegated: ChampsInLineStepFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if the presenter given is not a
            // ChampsInLinePresenter.
            delegated.presenter = presenter as ChampsInLinePresenter
        }

        override fun providePresenter(delegated: ChampsInLineStepFragment): MvpPresenter<*> {
            // Creation goes through the fragment's @ProvidePresenter method, so the scoped
            // instance is used and its view is set.
            return delegated.createPresenter()
        }
    }

    override fun getPresenterFields(): List<PresenterField<ChampsInLineStepFragment>> {
        // Creates a new binding on every call; the list always holds exactly one entry.
        return listOf(PresenterBinding())
    }
}
